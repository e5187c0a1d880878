/*
 * Checks two static helpers under Robolectric. readServiceInterface reads a strong binder from a
 * parcel and must return an interface whose asBinder is that same binder. wrapRemoteError must
 * return a non-null result and log the given throwable under the given tag.
 */
package com.Telmera.RomanticLoveFrames;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.os.Binder;
import android.os.Parcel;

import app.util.StringHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StringHelperTest {
    @Test
    public void readsTheBinderInterfaceAndWrapsRemoteErrors() {
        Binder binder = new Binder();
        Parcel parcel = Parcel.obtain();
        parcel.writeStrongBinder(binder);
        // The read must start from the start of the parcel, where the binder was written.
        parcel.setDataPosition(0);
        assertSame(binder, StringHelper.readServiceInterface(parcel).asBinder());
        Throwable error = new IllegalStateException("lost");
        assertNotNull(StringHelper.wrapRemoteError("Ads", error));
        assertSame(error, ShadowLog.getLogsForTag("Ads").get(0).throwable);
    }
}
