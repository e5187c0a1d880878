/*
 * A photo-editing screen for Android. It loads one picture into editBitmap from an intent path,
 * the camera or the gallery, and shows it scaled to fit in mainImage. From a scrolling main menu
 * the user opens one tool at a time: crop, rotate, filter, frame, blur, mosaic, stickers, text or
 * brush. Opening a tool sets currentTool, sets editState to 2, clears toolEnabled and swaps the
 * main menu for that tool's menu and an apply/cancel bar; most tools first copy what mainImage
 * draws into editBitmap as their starting point. Apply, cancel, or back while editState is 2 all
 * end in closeTool, which either bakes the tool's overlay view into mainImage or puts back the
 * earlier picture, then restores the menus and re-enables tools. Stickers and text are numbered
 * child views of clipartLayout, and save or share hands a capture of mainImage to a background
 * task that writes a JPEG to shared storage.
 */
package com.Telmera.RomanticLoveFrames;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.editor.adapter.ColorAdapter;
import app.editor.adapter.EffectAdapter;
import app.editor.adapter.FontAdapter;
import app.editor.adapter.StickerAdapter;
import app.editor.storage.ImageStore;
import app.editor.widget.ImageTouchListener;
import app.widget.EffectController;
import app.widget.RotatableTextView;
import app.widget.StickerImageListener;
import app.widget.StickerView;
import app.ui.action.BackCancelListener;
import app.ui.action.BackConfirmListener;
import app.ui.action.SaveErrorRunnable;

import androidx.appcompat.app.AppCompatActivity;

import c.e.b.a.a.f;
import c.e.b.a.a.i;
import c.e.b.a.a.m;

import com.lanlevio.Custom.CustomSeekBar;
import com.lanlevio.Custom.DrawingView;
import com.lanlevio.Custom.HorizontalListView;
import com.lanlevio.Custom.ImageRotate;
import com.lanlevio.Custom.MosaicView;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;

/**
 * The seek bar callbacks on the activity serve only gpuSeekBar, and its touch callback serves the
 * menu and style buttons; every other control gets its own listener object in onCreate. Nearly all
 * state lives in public fields that the listeners, closeTool and the inner tasks share. A change
 * to what one field means has to be checked against every listener that reads it.
 */
public class EditorActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener, View.OnTouchListener {
    public static final int DEFAULT_FLAGS = 0;
    public String[] fontNames;
    public LinearLayout mosaicButton;
    public LinearLayout stickerButton;
    public LinearLayout textButton;
    public LinearLayout brushButton;
    public LinearLayout rotateButton;
    public LinearLayout cropButton;
    public LinearLayout filterButton;
    public LinearLayout borderButton;
    public LinearLayout blurButton;
    public LinearLayout squareLayout;
    public LinearLayout freeformLayout;
    public LinearLayout ratio32Layout;
    public LinearLayout ratio46Layout;
    public LinearLayout ratio57Layout;
    public LinearLayout ratio810Layout;
    public LinearLayout ratio169Layout;
    public LinearLayout cropMenu;
    public LinearLayout rotateMenu;
    public LinearLayout seekMenu;
    public LinearLayout filterMenu;
    public LinearLayout applyButton;
    public LinearLayout cancelButton;
    public LinearLayout stickerMenu;
    public LinearLayout textMenu;
    public LinearLayout drawMenu;
    public LinearLayout textAlignmentMenu;
    public RelativeLayout applyCancelLayout;
    public RelativeLayout topMenu;
    public HorizontalScrollView mainMenu;
    public RelativeLayout resizeLayout;
    public RelativeLayout mainLayout;
    public RelativeLayout innerLayout;
    public RelativeLayout clipartLayout;
    public RelativeLayout eraseLayout;
    public HorizontalListView colorList;
    public GridView stickerGrid;
    /**
     * Id of the menu button that opened the current tool. closeTool switches on it to decide what
     * to keep and which menu to hide, so it is set before the tool's menu is shown.
     */
    public int currentTool;
    /**
     * Id of the clipart view that text and sticker actions apply to. Handlers look it up with
     * findViewById and check its type, so storing a layout or category button id here means
     * nothing is selected: the type checks fail, and the next sticker pick makes a new view.
     */
    public int selectedViewId;
    /**
     * Last id handed to a clipart view. A new view takes the incremented value, so after closeTool
     * resets this to 0 the next view gets id 1; deselectViews can step it back when it removes an
     * empty text view.
     */
    public int viewIdCounter;
    public GPUImageFilter currentFilter;
    /**
     * Index into fontNames used when the bold and italic buttons reload a typeface from the fonts
     * asset folder.
     */
    public int fontIndex;
    public EffectController filterAdjuster;
    public File cameraFile;
    public Uri cameraUri;
    /**
     * Holds the object passed to b(Object) by the load callbacks and is set to null by a(m). The
     * sticker, save and share actions call d on it only when it is non-null, and then start a new
     * load either way.
     */
    public c.e.b.a.a.b0.a_2 interstitialAd;
    public String[] filterNames;
    public String[] frameNames;
    public String[] lightNames;
    public String[] stickerNames1;
    public String[] stickerNames2;
    public String[] stickerNames3;
    public String[] stickerNames4;
    public String[] stickerNames5;
    public String[] stickerNames6;
    public FrameLayout adContainer;
    public i adView;
    public CustomSeekBar rotationSeekBar;
    public SeekBar gpuSeekBar;
    public SeekBar effectSeekBar;
    public SeekBar transparencySeekBar;
    public SeekBar blurSeekBar;
    public SeekBar brushSizeSeekBar;
    public HorizontalListView effectList;
    public HorizontalListView fontList;
    public ImageView galleryButton;
    public ImageView cameraButton;
    public ImageView flipHorizontalButton;
    public ImageView flipVerticalButton;
    public ImageView rotateRightButton;
    public ImageView rotateLeftButton;
    public ImageView animalButton;
    public ImageView chuckButton;
    public ImageView emotionButton;
    public ImageView flowerButton;
    public ImageView glassesButton;
    public ImageView heartButton;
    public ImageView selectedCategory;
    public ImageView drawLineButton;
    public ImageView drawDashButton;
    public ImageView drawEmbossButton;
    public ImageView drawBlurButton;
    public ImageView cropToolButton;
    public ImageView cropDoneButton;
    public ImageView addTextButton;
    public ImageView textColorButton;
    public ImageView adjustTextButton;
    public ImageView gravityLeftButton;
    public ImageView gravityRightButton;
    public ImageView gravityCenterButton;
    public ImageView textSimpleButton;
    public ImageView textShadowButton;
    public ImageView textBorderButton;
    public ImageView textBoldButton;
    public ImageView textItalicButton;
    public ImageView eraseButton;
    public ImageView blurBackButton;
    public ImageView fillBackButton;
    public ImageView frameOverlay;
    public ImageView lightOverlay;
    public ImageView mainImage;
    public CropImageView cropImageView;
    public ImageRotate imageRotate;
    public GPUImageView gpuImageView;
    public MosaicView mosaicView;
    public DrawingView drawingView;
    public ImageButton saveButton;
    public ImageButton backButton;
    public ImageButton shareButton;
    /**
     * Asset names shown by effectAdapter, which is constructed with this list. The border and
     * filter tools refill it in place, clearing it and adding names, and then notify the adapter.
     */
    public List<String> effectItems;
    public FontAdapter fontAdapter;
    public StickerAdapter stickerAdapter;
    public ColorAdapter colorAdapter;
    public View selectedTool;
    public ImageStore imageStore;
    /**
     * Base picture for the current edit, null until an image is loaded; each menu tool checks for
     * null before doing anything. Most tools reset it to a capture of mainImage, so it holds what
     * was on screen when the tool opened, and the filter and rotate cancel paths put it back into
     * mainImage.
     */
    public Bitmap editBitmap;
    /**
     * Size at which the picture is shown, worked out by showBitmap to fit mainLayout. The crop and
     * GPU views are sized from these values so they cover the same area, and SquareCropTask uses
     * the width as the side of its square.
     */
    public int imageHeight;
    public int imageWidth;
    /**
     * -1 means no tool is open and back offers to leave; 2 means a tool is open and back closes
     * it; 1 is what closeTool leaves, and there back only drops to -1. Tool listeners set 2,
     * closeTool sets 1, and a touch on mainLayout or clipartLayout sets -1.
     */
    public int editState = -1;
    public int itemCount = 0;
    public int textColor = Color.BLACK;
    /**
     * Reset to 0 each time the rotate tool opens, so the arrow buttons count turns from the
     * editBitmap of that session.
     */
    public int rotationStep = 0;
    /**
     * Palette for colorList, each entry a packed ARGB color int like Color.BLACK. The brush takes
     * colors[position] straight from this array, while text colors are parsed back from the tag of
     * the clicked palette item.
     */
    public int[] colors = {-3323318, -3381658, -4432552, -44215, -172461, -164754, -148300, -37302, -24439, -1409443, -4954291, -5936817, -35528, -32951, -2255755, -32189, -23436, -6323856, -3304075, -1061448, -2717095, -2184568, -350356, -12373, -17016, -140875, -23741, -1057851, -18861, -1587561, -7702179, -333899, -12472, -202621, -989039, -1250626, -4540308, -103, -3808380, -5051299, -7886485, -5708640, -14812908, -8978566, -9589119, -6298945, -14898056, -12865393, -14888030, -15237011, -15368072, -14692661, -12498356, -15098179, -14898743, -6631701, -15054730, -15108910, -13931324, -14715394, -3813146, -5195834, -10651957, -6115888, -6841686, -5394986, -9214275, -9157944, -8891991, -6454854, -7180626, -3300130, -7384931, -3971899, -232195, -7453307, -57906, -1660713, -4176753, -9547424, -2276206, -48220, -629585, -17191, -568428, -21812, -1890965, -141340, -3524761, -2204285, -556895, -3655590, -1171379, -46740, -1075030, -234363, -251833, -25686, -3456684, -1184275, -3291710, -6975092, -14474461};
    /**
     * Set by the apply and cancel buttons just before closeTool runs. closeTool reads it to choose
     * between keeping the tool's result in mainImage and putting back the earlier picture; the
     * back key leaves whatever value the last apply or cancel set.
     */
    public boolean applyChanges = false;
    /**
     * True while the blur or mosaic tool is open, matching the effect set on mosaicView;
     * onStopTrackingTouch resizes the mosaic path only when one of the two is set.
     * effectClickListener clears both each time an effect tool opens.
     */
    public boolean blurMode = false;
    public boolean mosaicMode = false;
    /**
     * Decide which part of the selected text a palette pick recolors: fill, stroke or shadow. The
     * simple, border and shadow buttons each leave exactly one of the three true.
     */
    public boolean textColorMode = true;
    public boolean textBorderMode = false;
    public boolean textShadowMode = false;
    /**
     * Lookup-table drawables, filled in the constructor; a click at position n in the filter list
     * decodes lookupFilters[n].
     */
    public int[] lookupFilters;
    /**
     * Re-entry guards. toolEnabled blocks a second tool from opening until closeTool runs.
     * clickEnabled is cleared by tool and import clicks and set back by closeTool, by touches on
     * the layouts, by onActivityResult and by the import timer.
     */
    public boolean editEnabled = true;
    public boolean toolEnabled = true;
    public boolean clickEnabled = true;
    public boolean fromCamera;
    public EffectAdapter effectAdapter;
    public DisplayImageOptions displayOptions;
    public float scale = 1.0f;
    public Matrix matrix = new Matrix();
    public Matrix savedMatrix = new Matrix();
    public int filterIndex = 0;
    public PointF startPoint = new PointF();
    public PointF midPoint = new PointF();
    public float oldDistance = -1.0f;
    public f adRequest;
    /**
     * Serves the two background buttons and highlights the pressed one unless it is already the
     * selected tool.
     */
    public View.OnClickListener backgroundClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            // Any id other than the two background buttons returns with nothing changed.
            if (id != R.id.ivBlur1) {
                if (id != R.id.ivFillBack) {
                    return;
                }
                if (selectedTool != fillBackButton) {
                    highlightTool(fillBackButton, selectedTool);
                }
                // Always ends in a NullPointerException.
                throw null;
            }
            if (selectedTool != blurBackButton) {
                highlightTool(blurBackButton, selectedTool);
            }
            // Always ends in a NullPointerException.
            throw null;
        }
    };
    /**
     * Serves the text toolbar. Three buttons choose which side panel is open, three set text
     * gravity, and the rest restyle the selected text. Every action on a text view first checks
     * that selectedViewId resolves to a RotatableTextView, so with no text selected those buttons
     * do nothing.
     */
    public View.OnClickListener textClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            switch (id) {
                // Add-text shows the font list and hides the color list and alignment panel, so at
                // most one of the three panels is open at a time. Each of the three panel buttons
                // follows this same pattern.
                case R.id.ivaddtext:
                    View view2 = selectedTool;
                    ImageView imageView = addTextButton;
                    if (view2 != imageView) {
                        highlightTool(imageView, view2);
                    }
                    if (fontList.getVisibility() == View.GONE) {
                        switchViewsDelayed(fontList, null, null, null, null);
                    }
                    if (colorList.getVisibility() == View.VISIBLE) {
                        switchViews(null, null, colorList, null, null);
                    }
                    if (textAlignmentMenu.getVisibility() == View.VISIBLE) {
                        switchViews(null, null, textAlignmentMenu, null, null);
                        return;
                    }
                    return;
                case R.id.ivadjusttext:
                    View view3 = selectedTool;
                    ImageView imageView2 = adjustTextButton;
                    if (view3 != imageView2) {
                        highlightTool(imageView2, view3);
                    }
                    // Setting the transparency bar to 100 from code does not touch the selected
                    // text, because that bar's listener acts only on changes the user makes. It
                    // only makes the bar start at the full-opacity end.
                    transparencySeekBar.setProgress(100);
                    if (textAlignmentMenu.getVisibility() == View.GONE) {
                        switchViewsDelayed(textAlignmentMenu, null, null, null, null);
                    }
                    if (fontList.getVisibility() == View.VISIBLE) {
                        switchViews(null, null, fontList, null, null);
                    }
                    if (colorList.getVisibility() == View.VISIBLE) {
                        switchViews(null, null, colorList, null, null);
                        return;
                    }
                    return;
                // Opens the color palette. What a palette pick then changes depends on the fill,
                // border or shadow mode left by the style buttons.
                case R.id.ivcolortext:
                    View view4 = selectedTool;
                    ImageView imageView3 = textColorButton;
                    if (view4 != imageView3) {
                        highlightTool(imageView3, view4);
                    }
                    if (colorList.getVisibility() == View.GONE) {
                        switchViewsDelayed(colorList, null, null, null, null);
                    }
                    if (fontList.getVisibility() == View.VISIBLE) {
                        switchViews(null, null, fontList, null, null);
                    }
                    if (textAlignmentMenu.getVisibility() == View.VISIBLE) {
                        switchViews(null, null, textAlignmentMenu, null, null);
                        return;
                    }
                    return;
                default:
                    switch (id) {
                        case R.id.ivgravitycenter:
                            // findViewById returns null for an id with no view, and instanceof on
                            // null is false, so the gravity buttons do nothing when no text view
                            // is selected.
                            if (findViewById(selectedViewId) instanceof RotatableTextView) {
                                ((RotatableTextView) findViewById(selectedViewId)).setTextGravity(Gravity.CENTER);
                                return;
                            }
                            return;
                        case R.id.ivgravityleft:
                            if (findViewById(selectedViewId) instanceof RotatableTextView) {
                                ((RotatableTextView) findViewById(selectedViewId)).setTextGravity(Gravity.LEFT);
                                return;
                            }
                            return;
                        case R.id.ivgravityright:
                            if (findViewById(selectedViewId) instanceof RotatableTextView) {
                                ((RotatableTextView) findViewById(selectedViewId)).setTextGravity(Gravity.RIGHT);
                                return;
                            }
                            return;
                        default:
                            // Shadow settings for the shadow button: radius 10 and no offset, so
                            // the shadow sits evenly around the letters.
                            float offset = 0.0f;
                            float radius = 10.0f;
                            switch (id) {
                                case R.id.ivtextbold:
                                    if (findViewById(selectedViewId) instanceof RotatableTextView) {
                                        RotatableTextView boldTextView = (RotatableTextView) findViewById(selectedViewId);
                                        // The typeface is reloaded from the fonts assets before
                                        // the style is applied, so bold replaces an earlier italic
                                        // instead of adding to it. setPaintFlags(0) clears every
                                        // paint flag on the text view, anti-aliasing included;
                                        // italic does the same.
                                        Typeface boldTypeface = Typeface.createFromAsset(getAssets(), "fonts/" + fontNames[fontIndex]);
                                        boldTextView.textView.setPaintFlags(0);
                                        boldTextView.textView.setTypeface(boldTypeface, Typeface.BOLD);
                                        return;
                                    }
                                    return;
                                case R.id.ivtextborder:
                                    if (findViewById(selectedViewId) instanceof RotatableTextView) {
                                        // From here palette picks go to the stroke, which starts
                                        // white at width 3.
                                        textShadowMode = false;
                                        textColorMode = false;
                                        textBorderMode = true;
                                        RotatableTextView rotatableTextView = (RotatableTextView) findViewById(selectedViewId);
                                        rotatableTextView.setTextStroke(3.0f, Color.WHITE);
                                        return;
                                    }
                                    return;
                                case R.id.ivtextitalic:
                                    if (findViewById(selectedViewId) instanceof RotatableTextView) {
                                        RotatableTextView italicTextView = (RotatableTextView) findViewById(selectedViewId);
                                        italicTextView.textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + fontNames[fontIndex]), Typeface.ITALIC);
                                        italicTextView.textView.setPaintFlags(0);
                                        return;
                                    }
                                    return;
                                case R.id.ivtextshadow:
                                    if (findViewById(selectedViewId) instanceof RotatableTextView) {
                                        // The stroke is cleared first so only the shadow shows.
                                        // The shadow starts white, and later palette picks recolor
                                        // it at radius 10.
                                        textShadowMode = true;
                                        textColorMode = false;
                                        textBorderMode = false;
                                        RotatableTextView rotatableTextView2 = (RotatableTextView) findViewById(selectedViewId);
                                        rotatableTextView2.setTextStroke(0.0f, 0);
                                        rotatableTextView2.setTextShadow(radius, offset, offset, Color.WHITE);
                                        return;
                                    }
                                    return;
                                case R.id.ivtextsimple:
                                    if (findViewById(selectedViewId) instanceof RotatableTextView) {
                                        // Back to plain text: no stroke, and a shadow whose color
                                        // 0 is fully transparent, so no shadow is seen. Palette
                                        // picks set the fill color again.
                                        textShadowMode = false;
                                        textColorMode = true;
                                        textBorderMode = false;
                                        RotatableTextView rotatableTextView3 = (RotatableTextView) findViewById(selectedViewId);
                                        rotatableTextView3.setTextStroke(0.0f, 0);
                                        rotatableTextView3.setTextShadow(5.0f, 0.0f, 0.0f, 0);
                                        return;
                                    }
                                    return;
                                default:
                                    return;
                            }
                    }
            }
        }
    };
    /**
     * Starts the camera or the gallery to bring in a new picture; the picture arrives through
     * onActivityResult.
     */
    public View.OnClickListener importClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The rotate menu is closed even when the click is then ignored by the debounce below.
            if (rotateMenu.getVisibility() == View.VISIBLE) {
                switchViews(null, null, rotateMenu, null, null);
            }
            // clickEnabled is cleared here and set back 600 ms later by the posted runnable, so a
            // double tap starts only one activity.
            if (clickEnabled) {
                clickEnabled = false;
                switch (view.getId()) {
                    case R.id.ivcameracapture:
                        System.gc();
                        // The camera button stays disabled until onActivityResult, which enables
                        // it again for any result, a cancel included.
                        cameraButton.setEnabled(false);
                        // From API 29 the photo goes into a new MediaStore image row whose URI is
                        // kept in cameraUri for reading back. Before that it goes to cameraFile,
                        // which is given to the camera app through the FileProvider authority.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("title", "New Picture");
                            contentValues.put("description", "From the camera");
                            cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                            intent.putExtra("output", cameraUri);
                            startActivityForResult(intent, 111);
                        } else {
                            cameraFile = new File(Environment.getExternalStorageDirectory() + File.separator + "DCIM" + File.separator + EditorActivity.this.getResources().getString(R.string.app_name));
                            Uri outputUri = FileProvider.getUriForFile(EditorActivity.this, "com.Telmera.RomanticLoveFrames.provider", cameraFile);
                            Intent intent2 = new Intent("android.media.action.IMAGE_CAPTURE");
                            intent2.putExtra("output", outputUri);
                            startActivityForResult(intent2, 25);
                        }
                        break;
                    case R.id.ivphotocaptured:
                        try {
                            // A failure to start the picker is only logged; clickEnabled still
                            // comes back through the timer below.
                            startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1456);
                        } catch (Exception e) {
                            Log.i("Error", e.toString());
                        }
                        break;
                    default:
                        break;
                }
                // Handler() with no looper binds to the calling thread's looper, here the main
                // thread, so the flag is reset on the UI thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clickEnabled = true;
                    }
                }, 600);
            }
        }
    };
    /**
     * Serves the crop panel. The crop-tool button starts a crop of editBitmap, the done button
     * turns the cropped area into a movable sticker, and the ratio buttons set the shape of the
     * crop box.
     */
    public View.OnClickListener cropClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                // The cropped area becomes a new StickerView on clipartLayout. deselectViews runs
                // before the new view is added, so only the older clipart loses its handles.
                case R.id.ivCropdone:
                    switchViewsDelayed(null, null, null, null, applyCancelLayout);
                    highlightTool(null, selectedTool);
                    selectedTool = cropToolButton;
                    clipartLayout.setVisibility(View.VISIBLE);
                    // The counter is raised first so the new view gets an id one above the last,
                    // and that id becomes the selection.
                    viewIdCounter++;
                    StickerView stickerView = new StickerView(EditorActivity.this);
                    stickerView.setId(viewIdCounter);
                    selectedViewId = viewIdCounter;
                    deselectViews();
                    clipartLayout.addView(stickerView);
                    stickerView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            selectedViewId = view.getId();
                            deselectViews();
                        }
                    });
                    // Apply works again once a crop has been placed; the done button stays off
                    // until the crop-tool button is pressed again.
                    applyButton.setEnabled(true);
                    cropDoneButton.setEnabled(false);
                    stickerView.setBitmap(cropImageView.getCroppedImage());
                    cropImageView.setVisibility(View.GONE);
                    mainImage.setVisibility(View.VISIBLE);
                    return;
                case R.id.ivCroptool:
                    // While the crop box is up, the apply/cancel bar is hidden and apply is
                    // disabled, so the tool cannot be closed halfway. Clipart is hidden, and the
                    // cropper shows editBitmap with a 9:16 box.
                    if (applyCancelLayout.getVisibility() == View.VISIBLE) {
                        switchViews(null, null, null, applyCancelLayout, null);
                    }
                    highlightTool(cropToolButton, null);
                    applyButton.setEnabled(false);
                    cropDoneButton.setEnabled(true);
                    clipartLayout.setVisibility(View.GONE);
                    cropImageView.setImageBitmap(editBitmap);
                    cropImageView.setAspectRatio(9, 16);
                    cropImageView.setVisibility(View.VISIBLE);
                    mainImage.setVisibility(View.GONE);
                    return;
                case R.id.lay169:
                    // Each ratio button fixes the box to width:height; 4:6, for example, gives a
                    // portrait box two thirds as wide as it is tall. Freeform releases the fixed
                    // ratio so the box can take any shape.
                    cropImageView.setFixedAspectRatio(true);
                    cropImageView.setAspectRatio(16, 9);
                    return;
                case R.id.lay32:
                    cropImageView.setFixedAspectRatio(true);
                    cropImageView.setAspectRatio(3, 2);
                    return;
                case R.id.lay46:
                    cropImageView.setFixedAspectRatio(true);
                    cropImageView.setAspectRatio(4, 6);
                    return;
                case R.id.lay57:
                    cropImageView.setFixedAspectRatio(true);
                    cropImageView.setAspectRatio(5, 7);
                    return;
                case R.id.lay810:
                    cropImageView.setFixedAspectRatio(true);
                    cropImageView.setAspectRatio(8, 10);
                    return;
                case R.id.layfreeform:
                    cropImageView.setFixedAspectRatio(false);
                    return;
                case R.id.laysquare:
                    cropImageView.setFixedAspectRatio(true);
                    cropImageView.setAspectRatio(1, 1);
                    return;
                default:
                    return;
            }
        }
    };
    /**
     * Switches the sticker grid to one of six asset folders. Pressing the category that is already
     * selected returns early, after the grid has been made visible.
     */
    public View.OnClickListener stickerCategoryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            stickerGrid.setVisibility(View.VISIBLE);
            Runnable runnable;
            switch (view.getId()) {
                case R.id.ivanimal:
                    if (animalButton == selectedCategory) {
                        return;
                    }
                    // selectedViewId becomes the category button's id, which is not a StickerView,
                    // so the next grid pick makes a new sticker instead of replacing the image of
                    // the last one.
                    selectedViewId = view.getId();
                    deselectViews();
                    highlightTool(animalButton, selectedCategory);
                    selectedCategory = animalButton;
                    // The adapter swap runs 300 ms later through a Handler; until then the grid
                    // keeps showing the old category.
                    runnable = new Runnable() {
                        @Override
                        public void run() {
                            stickerAdapter = new StickerAdapter(EditorActivity.this, stickerNames1);
                            stickerAdapter.folder = "sticker/stic_cat_1";
                            stickerAdapter.notifyDataSetChanged();
                            stickerGrid.setAdapter(stickerAdapter);
                        }
                    };
                    break;
                case R.id.ivchuck:
                    if (chuckButton == selectedCategory) {
                        return;
                    }
                    selectedViewId = view.getId();
                    deselectViews();
                    highlightTool(chuckButton, selectedCategory);
                    selectedCategory = chuckButton;
                    runnable = new Runnable() {
                        @Override
                        public void run() {
                            stickerAdapter = new StickerAdapter(EditorActivity.this, stickerNames2);
                            stickerAdapter.folder = "sticker/stic_cat_2";
                            stickerAdapter.notifyDataSetChanged();
                            stickerGrid.setAdapter(stickerAdapter);
                        }
                    };
                    break;
                case R.id.ivemotion:
                    if (emotionButton == selectedCategory) {
                        return;
                    }
                    selectedViewId = view.getId();
                    highlightTool(emotionButton, selectedCategory);
                    deselectViews();
                    selectedCategory = emotionButton;
                    runnable = new Runnable() {
                        @Override
                        public void run() {
                            stickerAdapter = new StickerAdapter(EditorActivity.this, stickerNames3);
                            stickerAdapter.folder = "sticker/stic_cat_3";
                            stickerAdapter.notifyDataSetChanged();
                            stickerGrid.setAdapter(stickerAdapter);
                        }
                    };
                    break;
                case R.id.ivflower:
                    if (flowerButton == selectedCategory) {
                        return;
                    }
                    selectedViewId = view.getId();
                    deselectViews();
                    highlightTool(flowerButton, selectedCategory);
                    selectedCategory = flowerButton;
                    runnable = new Runnable() {
                        @Override
                        public void run() {
                            stickerAdapter = new StickerAdapter(EditorActivity.this, stickerNames4);
                            stickerAdapter.folder = "sticker/stic_cat_4";
                            stickerAdapter.notifyDataSetChanged();
                            stickerGrid.setAdapter(stickerAdapter);
                        }
                    };
                    break;
                case R.id.ivglasses:
                    if (glassesButton == selectedCategory) {
                        return;
                    }
                    selectedViewId = view.getId();
                    deselectViews();
                    highlightTool(glassesButton, selectedCategory);
                    selectedCategory = glassesButton;
                    runnable = new Runnable() {
                        @Override
                        public void run() {
                            stickerAdapter = new StickerAdapter(EditorActivity.this, stickerNames5);
                            stickerAdapter.folder = "sticker/stic_cat_5";
                            stickerAdapter.notifyDataSetChanged();
                            stickerGrid.setAdapter(stickerAdapter);
                        }
                    };
                    break;
                case R.id.ivheart:
                    if (heartButton == selectedCategory) {
                        return;
                    }
                    selectedViewId = view.getId();
                    deselectViews();
                    highlightTool(heartButton, selectedCategory);
                    selectedCategory = heartButton;
                    runnable = new Runnable() {
                        @Override
                        public void run() {
                            stickerAdapter = new StickerAdapter(EditorActivity.this, stickerNames6);
                            stickerAdapter.folder = "sticker/stic_cat_6";
                            stickerAdapter.notifyDataSetChanged();
                            stickerGrid.setAdapter(stickerAdapter);
                        }
                    };
                    break;
                default:
                    return;
            }
            // Only the six category ids reach this line, so runnable has been set by one of them.
            new Handler().postDelayed(runnable, 300);
        }
    };
    /**
     * All four brush modes are cleared before the switch, so at most one is on afterward; the
     * plain line button leaves them all off.
     */
    public View.OnClickListener drawClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            drawingView.setblurfilter(false);
            drawingView.setembossfilter(false);
            drawingView.setdashfilter(false);
            drawingView.setErase(false);
            switch (view.getId()) {
                case R.id.ivdrawblur:
                    drawingView.setblurfilter(true);
                    if (selectedTool != drawBlurButton) {
                        highlightTool(drawBlurButton, selectedTool);
                    }
                    break;
                case R.id.ivdrawdash:
                    drawingView.setdashfilter(true);
                    if (selectedTool != drawDashButton) {
                        highlightTool(drawDashButton, selectedTool);
                    }
                    break;
                case R.id.ivdrawembos:
                    drawingView.setembossfilter(true);
                    if (selectedTool != drawEmbossButton) {
                        highlightTool(drawEmbossButton, selectedTool);
                    }
                    break;
                case R.id.ivdrawline:
                    if (selectedTool != drawLineButton) {
                        highlightTool(drawLineButton, selectedTool);
                    }
                    break;
                case R.id.iverase:
                    drawingView.setErase(true);
                    if (selectedTool != eraseButton) {
                        highlightTool(eraseButton, selectedTool);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    public boolean applyEnabled = true;
    /**
     * Opens the brush, sticker or text tool. The first click takes the toolEnabled guard, records
     * the tool, sets editState to 2 and makes apply usable again; further tool clicks are ignored
     * until closeTool runs.
     */
    public View.OnClickListener decorateClickListener = new View.OnClickListener() {
        @Override
        @SuppressLint("NewApi")
        public void onClick(View view) {
            if (toolEnabled) {
                applyEnabled = true;
                toolEnabled = false;
                clickEnabled = false;
                currentTool = view.getId();
                editState = 2;
                switch (view.getId()) {
                    case R.id.subbrush:
                        // With no picture a toast is shown and onBackPressed runs. editState is
                        // already 2, so that call reaches closeTool for this tool, which gives
                        // back toolEnabled and clickEnabled.
                        if (editBitmap == null) {
                            Toast.makeText(EditorActivity.this, "Please import your image to editor !", Toast.LENGTH_SHORT).show();
                            onBackPressed();
                            return;
                        }
                        // The brush paints over a capture of what mainImage shows, set as the
                        // drawing view's background. closeTool later captures drawingView to keep
                        // the strokes.
                        editBitmap = captureView(mainImage);
                        highlightTool(drawLineButton, null);
                        colorAdapter.notifyDataSetChanged();
                        drawingView.setVisibility(View.VISIBLE);
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), editBitmap);
                        drawingView.setBackground(bitmapDrawable);
                        // setProgress can call the bar's listener, which sets size progress + 1 =
                        // 11. The explicit setBrushSize(10) that follows leaves the size at 10
                        // either way.
                        brushSizeSeekBar.setProgress(10);
                        drawingView.setBrushSize(10.0f);
                        drawingView.setErase(false);
                        drawingView.setColor(Color.WHITE);
                        mainImage.setVisibility(View.GONE);
                        // The color list and erase panel are shown at once. topMenu is hidden and
                        // the apply bar shown at once, while mainMenu is hidden 200 ms later.
                        switchViewsDelayed(colorList, null, null, null, null);
                        switchViewsDelayed(eraseLayout, null, null, null, null);
                        switchViewsDelayed(drawMenu, mainMenu, topMenu, null, applyCancelLayout);
                        return;
                    case R.id.substicker:
                        if (editBitmap == null) {
                            Toast.makeText(EditorActivity.this, "Please import your image to editor !", Toast.LENGTH_SHORT).show();
                            onBackPressed();
                            return;
                        }
                        // Both branches start the same load with the same callbacks and fill the
                        // grid from the first category. They differ only in that a held object has
                        // d called on it first.
                        c.e.b.a.a.b0.a_2 ad = interstitialAd;
                        if (ad != null) {
                            ad.d(EditorActivity.this);
                            c.e.b.a.a.b0.a_2.a(EditorActivity.this, EditorActivity.this.getString(R.string.ads_interstitial), adRequest, new c.e.b.a.a.b0.b_2() {
                                @Override
                                public void a(m error) {
                                    interstitialAd = null;
                                }

                                @Override
                                public void b(Object loadedAd) {
                                    interstitialAd = (c.e.b.a.a.b0.a_2) loadedAd;
                                }
                            });
                            // Opening the sticker tool always selects the first category: folder
                            // sticker/stic_cat_1 with stickerNames1 as the list.
                            highlightTool(animalButton, selectedCategory);
                            selectedCategory = animalButton;
                            stickerAdapter = new StickerAdapter(EditorActivity.this, stickerNames1);
                            StickerAdapter adapter = stickerAdapter;
                            adapter.folder = "sticker/stic_cat_1";
                            adapter.notifyDataSetChanged();
                            stickerGrid.setAdapter(stickerAdapter);
                        } else {
                            c.e.b.a.a.b0.a_2.a(EditorActivity.this, EditorActivity.this.getString(R.string.ads_interstitial), adRequest, new c.e.b.a.a.b0.b_2() {
                                @Override
                                public void a(m error) {
                                    interstitialAd = null;
                                }

                                @Override
                                public void b(Object loadedAd) {
                                    interstitialAd = (c.e.b.a.a.b0.a_2) loadedAd;
                                }
                            });
                            highlightTool(animalButton, selectedCategory);
                            selectedCategory = animalButton;
                            stickerAdapter = new StickerAdapter(EditorActivity.this, stickerNames1);
                            StickerAdapter adapter2 = stickerAdapter;
                            adapter2.folder = "sticker/stic_cat_1";
                            adapter2.notifyDataSetChanged();
                            stickerGrid.setAdapter(stickerAdapter);
                        }
                        stickerGrid.setVisibility(View.VISIBLE);
                        switchViewsDelayed(stickerMenu, mainMenu, topMenu, null, applyCancelLayout);
                        return;
                    case R.id.subtext:
                        if (editBitmap == null) {
                            Toast.makeText(EditorActivity.this, "Please import your image to editor !", Toast.LENGTH_SHORT).show();
                            onBackPressed();
                            return;
                        }
                        // Text starts black, and the color and adjust buttons are disabled. The
                        // simulated click on add-text opens the font list through
                        // textClickListener.
                        editBitmap = captureView(mainImage);
                        textColor = Color.BLACK;
                        textColorButton.setEnabled(false);
                        adjustTextButton.setEnabled(false);
                        colorAdapter.notifyDataSetChanged();
                        addTextButton.performClick();
                        switchViewsDelayed(textMenu, mainMenu, topMenu, null, applyCancelLayout);
                        return;
                    default:
                        return;
                }
            }
        }
    };
    /**
     * Opens crop or rotate. The cropper is first sized to imageWidth by imageHeight and centred,
     * the area showBitmap gave the picture, so the crop box lines up with what was on screen.
     */
    public View.OnClickListener transformClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (toolEnabled) {
                toolEnabled = false;
                applyEnabled = true;
                clickEnabled = false;
                if (rotateMenu.getVisibility() == View.VISIBLE) {
                    switchViewsDelayed(null, null, rotateMenu, null, null);
                }
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
                params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                cropImageView.setLayoutParams(params);
                cropImageView.invalidate();
                editState = 2;
                currentTool = view.getId();
                int id = view.getId();
                if (id != R.id.subcrop) {
                    if (id != R.id.subrotate) {
                        return;
                    }
                    if (editBitmap == null) {
                        Toast.makeText(EditorActivity.this, "Please import your image to editor !", Toast.LENGTH_SHORT).show();
                        onBackPressed();
                        return;
                    }
                    // rotationStep restarts at 0 so the arrow buttons count turns from the current
                    // editBitmap.
                    rotationStep = 0;
                    switchViewsDelayed(rotateMenu, mainMenu, topMenu, null, applyCancelLayout);
                    return;
                } else if (editBitmap == null) {
                    Toast.makeText(EditorActivity.this, "Please import your image to editor !", Toast.LENGTH_SHORT).show();
                    onBackPressed();
                    return;
                } else {
                    // Crop works on a capture of mainImage, so edits applied earlier are included.
                    // The freeform click leaves the box unconstrained at first.
                    editBitmap = captureView(mainImage);
                    cropImageView.setImageBitmap(editBitmap);
                    mainImage.setVisibility(View.GONE);
                    cropImageView.setVisibility(View.VISIBLE);
                    freeformLayout.performClick();
                    switchViewsDelayed(cropMenu, mainMenu, topMenu, null, applyCancelLayout);
                }
            }
        }
    };
    /**
     * Opens blur, mosaic, border or filter. resizeGpuImage runs for each of them so the GPU view
     * matches the shown picture, and blurMode and mosaicMode are cleared here and the right one
     * set again below.
     */
    public View.OnClickListener effectClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            MosaicView.Mode pathMode = MosaicView.Mode.PATH;
            if (toolEnabled) {
                toolEnabled = false;
                applyEnabled = true;
                clickEnabled = false;
                editState = 2;
                resizeGpuImage();
                currentTool = view.getId();
                blurMode = false;
                mosaicMode = false;
                switch (view.getId()) {
                    case R.id.submosaic:
                        if (editBitmap == null) {
                            Toast.makeText(EditorActivity.this, "Please import your image to editor !", Toast.LENGTH_SHORT).show();
                            onBackPressed();
                            return;
                        }
                        // Mosaic and blur share one setup and differ only in the effect. The
                        // mosaic view takes a capture of mainImage as its source with path width
                        // 10, and gpuSeekBar is set to the range 0 to 100 at 10 to match. mainMenu
                        // is hidden at once here, not after the usual delay.
                        mosaicMode = true;
                        editBitmap = captureView(mainImage);
                        mosaicView.setMode(pathMode);
                        mosaicView.setEffect(MosaicView.Effect.GRID);
                        mosaicView.reset();
                        mosaicView.setSrcPath(editBitmap);
                        mosaicView.setPathWidth(10);
                        mosaicView.setVisibility(View.VISIBLE);
                        mainImage.setVisibility(View.GONE);
                        gpuSeekBar.setMax(100);
                        gpuSeekBar.setProgress(10);
                        switchViewsDelayed(seekMenu, null, topMenu, null, applyCancelLayout);
                        mainMenu.setVisibility(View.GONE);
                        return;
                    case R.id.subblur:
                        if (editBitmap == null) {
                            Toast.makeText(EditorActivity.this, "Please import your image to editor !", Toast.LENGTH_SHORT).show();
                            onBackPressed();
                            return;
                        }
                        blurMode = true;
                        editBitmap = captureView(mainImage);
                        mosaicView.setMode(pathMode);
                        mosaicView.setEffect(MosaicView.Effect.BLUR);
                        mosaicView.reset();
                        mosaicView.setSrcPath(editBitmap);
                        mosaicView.setPathWidth(10);
                        mosaicView.setVisibility(View.VISIBLE);
                        mainImage.setVisibility(View.GONE);
                        gpuSeekBar.setMax(100);
                        gpuSeekBar.setProgress(10);
                        switchViewsDelayed(seekMenu, null, topMenu, null, applyCancelLayout);
                        mainMenu.setVisibility(View.GONE);
                        return;
                    default:
                        return;
                    case R.id.subborder:
                        if (editBitmap == null) {
                            Toast.makeText(EditorActivity.this, "Please import your image to editor !", Toast.LENGTH_SHORT).show();
                            onBackPressed();
                            return;
                        }
                        // The frame tool does not touch editBitmap. The list is refilled with
                        // frame asset names and tagged "frame", so item clicks load an overlay
                        // instead of a filter.
                        effectItems.clear();
                        List<String> list = effectItems;
                        list.addAll(Arrays.asList(frameNames));
                        effectAdapter.type = "frame";
                        effectAdapter.notifyDataSetChanged();
                        switchViewsDelayed(filterMenu, mainMenu, topMenu, null, applyCancelLayout);
                        return;
                    case R.id.subfilter:
                        if (editBitmap == null) {
                            Toast.makeText(EditorActivity.this, "Please import your image to editor !", Toast.LENGTH_SHORT).show();
                            onBackPressed();
                            return;
                        }
                        effectItems.clear();
                        List<String> list2 = effectItems;
                        list2.addAll(Arrays.asList(filterNames));
                        effectAdapter.type = "filter";
                        effectAdapter.notifyDataSetChanged();
                        // Filter previews are rendered by gpuImageView from this capture, and each
                        // preview is copied back into mainImage by the list and seek bar
                        // listeners.
                        editBitmap = captureView(mainImage);
                        gpuImageView.post(new Runnable() {
                            @Override
                            public void run() {
                                gpuImageView.setImage(editBitmap);
                            }
                        });
                        switchViewsDelayed(filterMenu, mainMenu, topMenu, null, applyCancelLayout);
                        return;
                }
            }
        }
    };
    /**
     * Flips and quarter turns inside the rotate tool. Flips mirror a capture of mainImage and only
     * replace what mainImage shows; turns rebuild from editBitmap and go through showBitmap, which
     * refits the display.
     */
    public View.OnClickListener rotateFlipClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            clickEnabled = true;
            switch (view.getId()) {
                case R.id.ivfliphor:
                    mainImage.setImageBitmap(flipBitmap(captureView(mainImage), true, false));
                    return;
                case R.id.ivflipver:
                    mainImage.setImageBitmap(flipBitmap(captureView(mainImage), false, true));
                    return;
                case R.id.ivrotateleft:
                    Bitmap bitmap = editBitmap;
                    Matrix matrix = new Matrix();
                    int step = rotationStep;
                    // rotationStep counts clockwise quarter turns from editBitmap: right adds one,
                    // left takes one away, wrapping within 0 to 3. Each press rotates the original
                    // by that count instead of rotating the last preview.
                    if (step == 0) {
                        rotationStep = 3;
                        matrix.postRotate(-90.0f, (float) bitmap.getWidth(), (float) bitmap.getHeight());
                    } else if (step == 1) {
                        rotationStep = 0;
                        matrix.postRotate(-360.0f, (float) bitmap.getWidth(), (float) bitmap.getHeight());
                    } else if (step == 2) {
                        rotationStep = 1;
                        matrix.postRotate(-270.0f, (float) bitmap.getWidth(), (float) bitmap.getHeight());
                    } else if (step == 3) {
                        rotationStep = 2;
                        matrix.postRotate(-180.0f, (float) bitmap.getWidth(), (float) bitmap.getHeight());
                    }
                    // createBitmap with a matrix moves the result back to the origin, so the pivot
                    // point does not shift the output. For example, a 1200 by 800 editBitmap
                    // turned once comes out 800 by 1200, and showBitmap resizes the frame to fit.
                    showBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
                    return;
                case R.id.ivrotateright:
                    Bitmap bitmap2 = editBitmap;
                    Matrix matrix2 = new Matrix();
                    int step2 = rotationStep;
                    if (step2 == 0) {
                        rotationStep = 1;
                        matrix2.postRotate(90.0f, (float) bitmap2.getWidth(), (float) bitmap2.getHeight());
                    } else if (step2 == 1) {
                        rotationStep = 2;
                        matrix2.postRotate(180.0f, (float) bitmap2.getWidth(), (float) bitmap2.getHeight());
                    } else if (step2 == 2) {
                        rotationStep = 3;
                        matrix2.postRotate(270.0f, (float) bitmap2.getWidth(), (float) bitmap2.getHeight());
                    } else if (step2 == 3) {
                        rotationStep = 0;
                        matrix2.postRotate(360.0f, (float) bitmap2.getWidth(), (float) bitmap2.getHeight());
                    }
                    showBitmap(Bitmap.createBitmap(bitmap2, 0, 0, bitmap2.getWidth(), bitmap2.getHeight(), matrix2, true));
                    return;
                default:
                    return;
            }
        }
    };
    /**
     * applyEnabled is cleared before the id check, so only the first apply or cancel after a tool
     * opens reaches closeTool. A second tap is ignored until the next tool sets the flag again.
     */
    public View.OnClickListener applyCancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (applyEnabled) {
                applyEnabled = false;
                switch (view.getId()) {
                    case R.id.llapply:
                        applyChanges = true;
                        break;
                    case R.id.llcancel:
                        applyChanges = false;
                        break;
                    default:
                        return;
                }
                closeTool(currentTool);
            }
        }
    };

    /**
     * Sets up the fields that need no Context: the image loader options, the lookup table list and
     * the request object passed to the load calls.
     */
    public EditorActivity() {
        // Options used by every ImageLoader load here: cached in memory and on disk, EXIF
        // orientation taken into account, decoded with a power-of-two downsample, and kept at
        // ARGB_8888.
        DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
        optionsBuilder.cacheInMemory(true);
        optionsBuilder.cacheOnDisk(true);
        optionsBuilder.considerExifParams(true);
        optionsBuilder.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2);
        optionsBuilder.bitmapConfig(Bitmap.Config.ARGB_8888);
        this.displayOptions = optionsBuilder.build();
        // Nineteen entries, lookup_00 to lookup_18; position n in the filter list picks entry n.
        int[] lookups = {R.drawable.lookup_00, R.drawable.lookup_01, R.drawable.lookup_02, R.drawable.lookup_03, R.drawable.lookup_04, R.drawable.lookup_05, R.drawable.lookup_06, R.drawable.lookup_07, R.drawable.lookup_08, R.drawable.lookup_09, R.drawable.lookup_10, R.drawable.lookup_11, R.drawable.lookup_12, R.drawable.lookup_13, R.drawable.lookup_14, R.drawable.lookup_15, R.drawable.lookup_16, R.drawable.lookup_17, R.drawable.lookup_18};
        this.lookupFilters = lookups;
        this.filterIndex = 0;
        f.a_2 requestBuilder = new f.a_2();
        this.adRequest = new f(requestBuilder);
    }

    /**
     * Hides the handles on every sticker and text view in clipartLayout and makes the text
     * read-only. Empty text views are removed; viewIdCounter steps back when one held the last id.
     */
    public void deselectViews() {
        // The child count is read again on every pass because the loop removes children as it
        // goes.
        for (int index = 0; index < clipartLayout.getChildCount(); index++) {
            if (clipartLayout.getChildAt(index) instanceof RotatableTextView) {
                RotatableTextView rotatableTextView = (RotatableTextView) findViewById(clipartLayout.getChildAt(index).getId());
                rotatableTextView.closeButton.setVisibility(View.INVISIBLE);
                rotatableTextView.rotateButton.setVisibility(View.INVISIBLE);
                rotatableTextView.zoomButton.setVisibility(View.INVISIBLE);
                rotatableTextView.outRingButton.setVisibility(View.INVISIBLE);
                rotatableTextView.textView.setCursorVisible(false);
                rotatableTextView.textView.setSelected(false);
                rotatableTextView.textView.setFocusable(false);
                rotatableTextView.textView.setFocusableInTouchMode(false);
                rotatableTextView.textView.setClickable(false);
                // Clearing selectedPosition removes the font highlight once no text is being
                // edited.
                FontAdapter adapter = fontAdapter;
                if (adapter != null) {
                    adapter.selectedPosition = -1;
                    adapter.notifyDataSetChanged();
                }
                if (rotatableTextView.textView.getText().toString().isEmpty()) {
                    // The counter steps back only when the removed view held the last id handed
                    // out. The index steps back so the child that moves into this slot is handled
                    // too.
                    if (rotatableTextView.getId() == this.viewIdCounter) {
                        this.viewIdCounter--;
                    }
                    clipartLayout.removeView(rotatableTextView);
                    index--;
                }
            } else if (clipartLayout.getChildAt(index) instanceof StickerView) {
                StickerView stickerView = (StickerView) findViewById(clipartLayout.getChildAt(index).getId());
                stickerView.closeButton.setVisibility(View.INVISIBLE);
                stickerView.rotateButton.setVisibility(View.INVISIBLE);
                stickerView.zoomButton.setVisibility(View.INVISIBLE);
                stickerView.outringButton.setVisibility(View.INVISIBLE);
                StickerAdapter adapter = stickerAdapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /** The clockwise turn, in degrees, that a photo's EXIF orientation asks for; 0 when it gives none. */
    public static float exifRotation(ExifInterface exif) {
        switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90.0f;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180.0f;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270.0f;
            default:
                return 0.0f;
        }
    }

    /**
     * Brings in the picture from the camera or the gallery, turns camera photos upright, and shows
     * the result through showBitmap.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        String str = "Title";
        // Import clicks are enabled again for every result, including a cancelled capture.
        this.clickEnabled = true;
        this.cameraButton.setEnabled(true);
        // Request 25 is the pre-29 file-based camera capture, 111 is the MediaStore-URI camera
        // capture, and 1456 is the gallery pick.
        if (resultCode == RESULT_OK && requestCode == 25) {
            // The photo is decoded in full from cameraFile and copied into the shared image store
            // by insertImage under the title "Title". It is then read back through ImageLoader
            // from the returned URI, so the downsampling in displayOptions applies.
            Bitmap decodeFile = BitmapFactory.decodeFile(this.cameraFile.getAbsolutePath());
            Context applicationContext = getApplicationContext();
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            decodeFile.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            Uri parse = Uri.parse(MediaStore.Images.Media.insertImage(applicationContext.getContentResolver(), decodeFile, str, (String) null));
            Bitmap loaded = ImageLoader.getInstance().loadImageSync(parse.toString(), this.displayOptions);
            this.editBitmap = loaded;
            Matrix matrix = new Matrix();
            // Camera results are turned upright by the orientation the camera wrote into the file.
            try {
                matrix.postRotate(exifRotation(new ExifInterface(this.cameraFile.getAbsolutePath())));
            } catch (IOException e) {
                e.printStackTrace();
            }
            Bitmap bitmap = this.editBitmap;
            // With angle 0, when EXIF gives no turn or cannot be read, the matrix is the identity
            // and the copy keeps its orientation.
            loaded = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), this.editBitmap.getHeight(), matrix, true);
            this.editBitmap = loaded;
            showBitmap(loaded);
        } else if (resultCode == RESULT_OK && requestCode == 111) {
            // Two streams are opened on the same URI because decoding and reading EXIF each
            // consume their own stream; try-with-resources closes both even when reading throws.
            // Unlike the ImageLoader paths, this path decodes at full size.
            try (InputStream photo = getContentResolver().openInputStream(this.cameraUri);
                 InputStream exif = getContentResolver().openInputStream(this.cameraUri)) {
                this.editBitmap = BitmapFactory.decodeStream(photo);
                Matrix matrix2 = new Matrix();
                matrix2.postRotate(exifRotation(new ExifInterface(exif)));
                Bitmap bitmap2 = this.editBitmap;
                Bitmap bitmap3 = Bitmap.createBitmap(bitmap2, 0, 0, bitmap2.getWidth(), this.editBitmap.getHeight(), matrix2, true);
                this.editBitmap = bitmap3;
                showBitmap(bitmap3);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (resultCode == RESULT_OK && requestCode == 1456) {
            // The picked image is loaded synchronously on the UI thread and shown. Its
            // memory-cache entries and disk-cache file are then dropped, so picking the same URI
            // later reads it fresh instead of from the caches.
            String uri = intent.getData().toString();
            Bitmap picked = ImageLoader.getInstance().loadImageSync(uri, this.displayOptions);
            this.editBitmap = picked;
            showBitmap(picked);
            ImageLoader imageLoader = ImageLoader.getInstance();
            MemoryCache memoryCache = imageLoader.getMemoryCache();
            ArrayList<String> keys = new ArrayList<>();
            // Memory keys start with the URI and add a size suffix, so a prefix match finds every
            // cached size. Keys are collected first and removed afterward, rather than while the
            // cache's key collection is being walked.
            for (String next : memoryCache.keys()) {
                if (next.startsWith(uri)) {
                    keys.add(next);
                }
            }
            for (String key : keys) {
                memoryCache.remove(key);
            }
            ImageLoader diskLoader = ImageLoader.getInstance();
            File cachedFile = diskLoader.getDiskCache().get(uri);
            if (cachedFile != null && cachedFile.exists()) {
                cachedFile.delete();
            }
        }
    }

    /**
     * Moves editState down one step per press. With a tool open (2) a press closes it and leaves
     * 1, the next press only sets -1, and a press at -1 shows the leave dialog; a touch on
     * mainLayout or clipartLayout sets -1 directly.
     */
    @Override
    public void onBackPressed() {
        int state = this.editState;
        if (state == -1) {
            Dialog alert = new Dialog(this);
            // An untitled dialog with a transparent window, so the layout's own background shows.
            // Both buttons are made visible and wired to the two listener classes.
            alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alert.setContentView(R.layout.alert_dialog);
            ((TextView) alert.findViewById(R.id.ti_text)).setText("Close Edit Photo");
            ((TextView) alert.findViewById(R.id.mess_text)).setText("Are you sure you want to go back?");
            Button btn1 = (Button) alert.findViewById(R.id.btn_1);
            btn1.setVisibility(View.VISIBLE);
            btn1.setText("ok");
            Button btn2 = (Button) alert.findViewById(R.id.btn_2);
            btn2.setVisibility(View.VISIBLE);
            btn1.setOnClickListener(new BackConfirmListener(this));
            btn2.setText("cancel");
            btn2.setOnClickListener(new BackCancelListener(this, alert));
            alert.show();
        } else if (state == 1) {
            this.editState = -1;
        } else if (state == 2) {
            closeTool(this.currentTool);
            this.editState = 1;
        }
    }

    /**
     * Builds the screen: banner and first load, view lookups, listener wiring, the starting
     * picture and the background asset listing. One listener object per tool family serves several
     * buttons and switches on the view id.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_editor);
        this.adContainer = (FrameLayout) findViewById(R.id.adView);
        i banner = new i(this);
        this.adView = banner;
        banner.setAdUnitId(getString(R.string.ads_banner));
        this.adContainer.addView(this.adView);
        f.a_2 requestBuilder = new f.a_2();
        f bannerRequest = new f(requestBuilder);
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        // The width passed here is the screen width in density-independent pixels: for example,
        // 1080 px at density 3.0 gives 360.
        c.e.b.a.a.g adSize = c.e.b.a.a.g.a(this, (int) (((float) displayMetrics.widthPixels) / displayMetrics.density));
        this.adView.setAdSize(adSize);
        this.adView.a(bannerRequest);
        // Starts the first load at launch; the callbacks clear or set interstitialAd.
        c.e.b.a.a.b0.a_2.a(this, getString(R.string.ads_interstitial), this.adRequest, new c.e.b.a.a.b0.b_2() {
            @Override
            public void a(m error) {
                interstitialAd = null;
            }

            @Override
            public void b(Object loadedAd) {
                interstitialAd = (c.e.b.a.a.b0.a_2) loadedAd;
            }
        });
        getSharedPreferences("my_prefs", MODE_PRIVATE);
        ImageView imageView = (ImageView) findViewById(R.id.img_fillter);
        getWindowManager().getDefaultDisplay().getSize(new Point());
        // imageStore supplies the list of saved image paths that the gallery button thumbnail is
        // taken from below.
        this.imageStore = new ImageStore(this);
        this.effectList = (HorizontalListView) findViewById(R.id.hleffect);
        this.stickerGrid = (GridView) findViewById(R.id.hlsticker);
        this.fontList = (HorizontalListView) findViewById(R.id.hltext);
        this.colorList = (HorizontalListView) findViewById(R.id.hlcolor);
        this.mainLayout = (RelativeLayout) findViewById(R.id.MainLayout);
        this.resizeLayout = (RelativeLayout) findViewById(R.id.resizeLayout);
        this.innerLayout = (RelativeLayout) findViewById(R.id.innerlay);
        this.clipartLayout = (RelativeLayout) findViewById(R.id.layclipart);
        this.mainMenu = (HorizontalScrollView) findViewById(R.id.mainmenu);
        this.applyCancelLayout = (RelativeLayout) findViewById(R.id.applycancel);
        this.topMenu = (RelativeLayout) findViewById(R.id.topmenu);
        this.cropMenu = (LinearLayout) findViewById(R.id.llCrop);
        this.rotateMenu = (LinearLayout) findViewById(R.id.llrotate);
        this.filterButton = (LinearLayout) findViewById(R.id.subfilter);
        this.blurButton = (LinearLayout) findViewById(R.id.subblur);
        this.mosaicButton = (LinearLayout) findViewById(R.id.submosaic);
        this.borderButton = (LinearLayout) findViewById(R.id.subborder);
        this.stickerButton = (LinearLayout) findViewById(R.id.substicker);
        this.textButton = (LinearLayout) findViewById(R.id.subtext);
        this.brushButton = (LinearLayout) findViewById(R.id.subbrush);
        this.eraseButton = (ImageView) findViewById(R.id.iverase);
        this.eraseLayout = (RelativeLayout) findViewById(R.id.relerase);
        this.drawLineButton = (ImageView) findViewById(R.id.ivdrawline);
        this.drawDashButton = (ImageView) findViewById(R.id.ivdrawdash);
        this.drawBlurButton = (ImageView) findViewById(R.id.ivdrawblur);
        this.drawEmbossButton = (ImageView) findViewById(R.id.ivdrawembos);
        this.brushSizeSeekBar = (SeekBar) findViewById(R.id.seekdraw);
        this.drawMenu = (LinearLayout) findViewById(R.id.lldraw);
        this.seekMenu = (LinearLayout) findViewById(R.id.llseek);
        this.filterMenu = (LinearLayout) findViewById(R.id.llfilter);
        this.applyButton = (LinearLayout) findViewById(R.id.llapply);
        this.cancelButton = (LinearLayout) findViewById(R.id.llcancel);
        this.stickerMenu = (LinearLayout) findViewById(R.id.llsticker);
        this.textMenu = (LinearLayout) findViewById(R.id.lltext);
        this.textAlignmentMenu = (LinearLayout) findViewById(R.id.lltextalignment);
        this.squareLayout = (LinearLayout) findViewById(R.id.laysquare);
        this.freeformLayout = (LinearLayout) findViewById(R.id.layfreeform);
        this.ratio32Layout = (LinearLayout) findViewById(R.id.lay32);
        this.ratio46Layout = (LinearLayout) findViewById(R.id.lay46);
        this.ratio57Layout = (LinearLayout) findViewById(R.id.lay57);
        this.ratio810Layout = (LinearLayout) findViewById(R.id.lay810);
        this.ratio169Layout = (LinearLayout) findViewById(R.id.lay169);
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.relsquareadjust);
        this.rotationSeekBar = (CustomSeekBar) findViewById(R.id.customSeekBar);
        this.gpuSeekBar = (SeekBar) findViewById(R.id.gpuSeek);
        this.effectSeekBar = (SeekBar) findViewById(R.id.seekeffectadjust);
        this.transparencySeekBar = (SeekBar) findViewById(R.id.seektransparent);
        this.blurSeekBar = (SeekBar) findViewById(R.id.skBlur);
        ImageView imageView2 = (ImageView) findViewById(R.id.ivsqua);
        ImageView imageView3 = (ImageView) findViewById(R.id.ivfreeform);
        ImageView imageView4 = (ImageView) findViewById(R.id.iv169);
        ImageView imageView5 = (ImageView) findViewById(R.id.iv32);
        ImageView imageView6 = (ImageView) findViewById(R.id.iv46);
        ImageView imageView7 = (ImageView) findViewById(R.id.iv57);
        ImageView imageView8 = (ImageView) findViewById(R.id.iv810);
        this.fillBackButton = (ImageView) findViewById(R.id.ivFillBack);
        this.blurBackButton = (ImageView) findViewById(R.id.ivBlur1);
        this.textItalicButton = (ImageView) findViewById(R.id.ivtextitalic);
        this.textBoldButton = (ImageView) findViewById(R.id.ivtextbold);
        this.textSimpleButton = (ImageView) findViewById(R.id.ivtextsimple);
        this.textShadowButton = (ImageView) findViewById(R.id.ivtextshadow);
        this.textBorderButton = (ImageView) findViewById(R.id.ivtextborder);
        this.gravityCenterButton = (ImageView) findViewById(R.id.ivgravitycenter);
        this.gravityLeftButton = (ImageView) findViewById(R.id.ivgravityleft);
        this.gravityRightButton = (ImageView) findViewById(R.id.ivgravityright);
        this.addTextButton = (ImageView) findViewById(R.id.ivaddtext);
        this.textColorButton = (ImageView) findViewById(R.id.ivcolortext);
        this.adjustTextButton = (ImageView) findViewById(R.id.ivadjusttext);
        this.galleryButton = (ImageView) findViewById(R.id.ivphotocaptured);
        this.cameraButton = (ImageView) findViewById(R.id.ivcameracapture);
        this.lightOverlay = (ImageView) findViewById(R.id.ivoverlay);
        this.cropToolButton = (ImageView) findViewById(R.id.ivCroptool);
        this.cropDoneButton = (ImageView) findViewById(R.id.ivCropdone);
        this.animalButton = (ImageView) findViewById(R.id.ivanimal);
        this.chuckButton = (ImageView) findViewById(R.id.ivchuck);
        this.emotionButton = (ImageView) findViewById(R.id.ivemotion);
        this.flowerButton = (ImageView) findViewById(R.id.ivflower);
        this.glassesButton = (ImageView) findViewById(R.id.ivglasses);
        this.heartButton = (ImageView) findViewById(R.id.ivheart);
        this.frameOverlay = (ImageView) findViewById(R.id.ivframe);
        this.imageRotate = (ImageRotate) findViewById(R.id.ivrotate);
        ImageView imageView9 = (ImageView) findViewById(R.id.iveditormain);
        this.mainImage = imageView9;
        imageView9.setOnTouchListener(new ImageTouchListener());
        this.flipHorizontalButton = (ImageView) findViewById(R.id.ivfliphor);
        this.flipVerticalButton = (ImageView) findViewById(R.id.ivflipver);
        this.rotateLeftButton = (ImageView) findViewById(R.id.ivrotateleft);
        this.rotateRightButton = (ImageView) findViewById(R.id.ivrotateright);
        this.cropImageView = (CropImageView) findViewById(R.id.CropImageView);
        this.gpuImageView = (GPUImageView) findViewById(R.id.gpuimage);
        this.mosaicView = (MosaicView) findViewById(R.id.mosaicview);
        this.drawingView = (DrawingView) findViewById(R.id.drawview);
        this.rotateButton = (LinearLayout) findViewById(R.id.subrotate);
        this.cropButton = (LinearLayout) findViewById(R.id.subcrop);
        TextView textView = (TextView) findViewById(R.id.tvsqua);
        TextView textView2 = (TextView) findViewById(R.id.tvfreeform);
        TextView textView3 = (TextView) findViewById(R.id.tv32);
        TextView textView4 = (TextView) findViewById(R.id.tv46);
        TextView textView5 = (TextView) findViewById(R.id.tv57);
        TextView textView6 = (TextView) findViewById(R.id.tv810);
        TextView textView7 = (TextView) findViewById(R.id.tv169);
        getFragmentManager().beginTransaction();
        this.saveButton = (ImageButton) findViewById(R.id.save_btn);
        this.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (editBitmap == null) {
                    Toast.makeText(EditorActivity.this, "Please import your image to editor !", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Save and share first copy mainImage into editBitmap and hand it to gpuImageView.
                // SaveImageTask then takes its own capture of mainImage on the UI thread before
                // writing.
                Bitmap captured = captureView(mainImage);
                editBitmap = captured;
                gpuImageView.post(new Runnable() {
                    @Override
                    public void run() {
                        gpuImageView.setImage(editBitmap);
                    }
                });
                c.e.b.a.a.b0.a_2 ad = interstitialAd;
                if (ad != null) {
                    ad.d(EditorActivity.this);
                    c.e.b.a.a.b0.a_2.a(EditorActivity.this, EditorActivity.this.getString(R.string.ads_interstitial), adRequest, new c.e.b.a.a.b0.b_2() {
                        @Override
                        public void a(m error) {
                            interstitialAd = null;
                        }

                        @Override
                        public void b(Object loadedAd) {
                            interstitialAd = (c.e.b.a.a.b0.a_2) loadedAd;
                        }
                    });
                    // The task starts whether or not an object was held; passing true instead, as
                    // share does, makes it share the file rather than report the save.
                    new SaveImageTask(false).execute(new Void[0]);
                    return;
                }
                c.e.b.a.a.b0.a_2.a(EditorActivity.this, EditorActivity.this.getString(R.string.ads_interstitial), adRequest, new c.e.b.a.a.b0.b_2() {
                    @Override
                    public void a(m error) {
                        interstitialAd = null;
                    }

                    @Override
                    public void b(Object loadedAd) {
                        interstitialAd = (c.e.b.a.a.b0.a_2) loadedAd;
                    }
                });
                new SaveImageTask(false).execute(new Void[0]);
            }
        });
        this.shareButton = (ImageButton) findViewById(R.id.share_btn);
        this.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (editBitmap == null) {
                    Toast.makeText(EditorActivity.this, "Please import your image to editor !", Toast.LENGTH_SHORT).show();
                    return;
                }
                Bitmap captured = captureView(mainImage);
                editBitmap = captured;
                gpuImageView.post(new Runnable() {
                    @Override
                    public void run() {
                        gpuImageView.setImage(editBitmap);
                    }
                });
                c.e.b.a.a.b0.a_2 ad = interstitialAd;
                if (ad != null) {
                    ad.d(EditorActivity.this);
                    c.e.b.a.a.b0.a_2.a(EditorActivity.this, EditorActivity.this.getString(R.string.ads_interstitial), adRequest, new c.e.b.a.a.b0.b_2() {
                        @Override
                        public void a(m error) {
                            interstitialAd = null;
                        }

                        @Override
                        public void b(Object loadedAd) {
                            interstitialAd = (c.e.b.a.a.b0.a_2) loadedAd;
                        }
                    });
                    new SaveImageTask(true).execute(new Void[0]);
                    return;
                }
                c.e.b.a.a.b0.a_2.a(EditorActivity.this, EditorActivity.this.getString(R.string.ads_interstitial), adRequest, new c.e.b.a.a.b0.b_2() {
                    @Override
                    public void a(m error) {
                        interstitialAd = null;
                    }

                    @Override
                    public void b(Object loadedAd) {
                        interstitialAd = (c.e.b.a.a.b0.a_2) loadedAd;
                    }
                });
                new SaveImageTask(true).execute(new Void[0]);
            }
        });
        this.backButton = (ImageButton) findViewById(R.id.back_btn);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        TextView textView8 = (TextView) findViewById(R.id.txt_gall);
        TextView textView9 = (TextView) findViewById(R.id.txt_cam);
        TextView textView10 = (TextView) findViewById(R.id.txt_crop);
        TextView textView11 = (TextView) findViewById(R.id.txt_rotage);
        TextView textView12 = (TextView) findViewById(R.id.txt_fillter);
        TextView textView13 = (TextView) findViewById(R.id.txt_frames);
        TextView textView14 = (TextView) findViewById(R.id.txt_txt);
        TextView textView15 = (TextView) findViewById(R.id.txt_sticker);
        this.applyButton.setOnClickListener(this.applyCancelClickListener);
        this.cancelButton.setOnClickListener(this.applyCancelClickListener);
        this.cropButton.setOnClickListener(this.transformClickListener);
        this.rotateButton.setOnClickListener(this.transformClickListener);
        this.filterButton.setOnClickListener(this.effectClickListener);
        this.blurButton.setOnClickListener(this.effectClickListener);
        this.mosaicButton.setOnClickListener(this.effectClickListener);
        this.borderButton.setOnClickListener(this.effectClickListener);
        this.stickerButton.setOnClickListener(this.decorateClickListener);
        this.textButton.setOnClickListener(this.decorateClickListener);
        this.brushButton.setOnClickListener(this.decorateClickListener);
        this.squareLayout.setOnClickListener(this.cropClickListener);
        this.freeformLayout.setOnClickListener(this.cropClickListener);
        this.ratio32Layout.setOnClickListener(this.cropClickListener);
        this.ratio46Layout.setOnClickListener(this.cropClickListener);
        this.ratio57Layout.setOnClickListener(this.cropClickListener);
        this.ratio810Layout.setOnClickListener(this.cropClickListener);
        this.ratio169Layout.setOnClickListener(this.cropClickListener);
        this.blurBackButton.setOnClickListener(this.backgroundClickListener);
        this.fillBackButton.setOnClickListener(this.backgroundClickListener);
        this.textBoldButton.setOnClickListener(this.textClickListener);
        this.textItalicButton.setOnClickListener(this.textClickListener);
        this.textSimpleButton.setOnClickListener(this.textClickListener);
        this.textShadowButton.setOnClickListener(this.textClickListener);
        this.textBorderButton.setOnClickListener(this.textClickListener);
        this.gravityCenterButton.setOnClickListener(this.textClickListener);
        this.gravityLeftButton.setOnClickListener(this.textClickListener);
        this.gravityRightButton.setOnClickListener(this.textClickListener);
        this.addTextButton.setOnClickListener(this.textClickListener);
        this.textColorButton.setOnClickListener(this.textClickListener);
        this.adjustTextButton.setOnClickListener(this.textClickListener);
        this.cameraButton.setOnClickListener(this.importClickListener);
        this.galleryButton.setOnClickListener(this.importClickListener);
        this.cropDoneButton.setOnClickListener(this.cropClickListener);
        this.cropToolButton.setOnClickListener(this.cropClickListener);
        this.drawLineButton.setOnClickListener(this.drawClickListener);
        this.drawDashButton.setOnClickListener(this.drawClickListener);
        this.drawBlurButton.setOnClickListener(this.drawClickListener);
        this.eraseButton.setOnClickListener(this.drawClickListener);
        this.drawEmbossButton.setOnClickListener(this.drawClickListener);
        this.rotateLeftButton.setOnClickListener(this.rotateFlipClickListener);
        this.rotateRightButton.setOnClickListener(this.rotateFlipClickListener);
        this.flipHorizontalButton.setOnClickListener(this.rotateFlipClickListener);
        this.flipVerticalButton.setOnClickListener(this.rotateFlipClickListener);
        this.animalButton.setOnClickListener(this.stickerCategoryClickListener);
        this.chuckButton.setOnClickListener(this.stickerCategoryClickListener);
        this.emotionButton.setOnClickListener(this.stickerCategoryClickListener);
        this.flowerButton.setOnClickListener(this.stickerCategoryClickListener);
        this.glassesButton.setOnClickListener(this.stickerCategoryClickListener);
        this.heartButton.setOnClickListener(this.stickerCategoryClickListener);
        this.rotateButton.setOnTouchListener(this);
        this.cropButton.setOnTouchListener(this);
        this.filterButton.setOnTouchListener(this);
        this.blurButton.setOnTouchListener(this);
        this.mosaicButton.setOnTouchListener(this);
        this.borderButton.setOnTouchListener(this);
        this.stickerButton.setOnTouchListener(this);
        this.textButton.setOnTouchListener(this);
        this.brushButton.setOnTouchListener(this);
        this.rotateLeftButton.setOnTouchListener(this);
        this.rotateRightButton.setOnTouchListener(this);
        this.flipHorizontalButton.setOnTouchListener(this);
        this.flipVerticalButton.setOnTouchListener(this);
        this.textShadowButton.setOnTouchListener(this);
        this.textBorderButton.setOnTouchListener(this);
        this.textBoldButton.setOnTouchListener(this);
        this.textSimpleButton.setOnTouchListener(this);
        this.textItalicButton.setOnTouchListener(this);
        this.gravityCenterButton.setOnTouchListener(this);
        this.gravityLeftButton.setOnTouchListener(this);
        this.gravityRightButton.setOnTouchListener(this);
        this.effectItems = new ArrayList<>();
        // The imagepath extra supplies the starting picture. The Camera extra only marks where it
        // came from, which decides the thumbnail below.
        String stringExtra = getIntent().getStringExtra("imagepath");
        if (stringExtra != null) {
            this.fromCamera = false;
            this.editBitmap = ImageLoader.getInstance().loadImageSync(stringExtra, this.displayOptions);
            if (getIntent().getStringExtra("Camera") != null) this.fromCamera = true;
        }
        getIntent().getIntExtra("called", 0);
        ColorAdapter adapter = new ColorAdapter(this, this.colors);
        this.colorAdapter = adapter;
        this.colorList.setAdapter(adapter);
        // Posted so it runs after layout: showBitmap divides by mainLayout's size, which is 0
        // before the first layout pass.
        this.mainImage.post(new Runnable() {
            @Override
            public void run() {
                showBitmap(editBitmap);
                Bitmap thumbnailSource;
                // A camera photo becomes its own thumbnail. Otherwise the newest path in
                // imageStore is used, and with no stored paths or a failed load the gallery button
                // keeps its image.
                if (fromCamera) {
                    fromCamera = false;
                    thumbnailSource = editBitmap;
                } else {
                    int size = imageStore.getImagePaths().size();
                    if (size <= 0) {
                        return;
                    }
                    thumbnailSource = ImageLoader.getInstance().loadImageSync("file://" + imageStore.getImagePaths().get(size - 1), displayOptions);
                    if (thumbnailSource == null) {
                        return;
                    }
                }
                // extractThumbnail scales and centre-crops to 200 by 200 pixels.
                galleryButton.setImageBitmap(ThumbnailUtils.extractThumbnail(thumbnailSource, 200, 200));
            }
        });
        // Asset names load in the background; the sticker, font, frame, light and filter name
        // arrays stay null until it finishes.
        new LoadAssetsTask().execute(new Void[0]);
        this.rotationSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                imageRotate.setimagedegree(progress);
                imageRotate.invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        this.brushSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Size is progress + 1, so the lowest bar position still gives size 1.
                drawingView.setBrushSize((float) (progress + 1));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        this.effectSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Light overlays map progress p to alpha (p + 15) / 110, so 0 gives about 0.14 and
                // 40 gives 0.5. Filters pass p to the adjuster and copy the GPU render into
                // mainImage, so the preview is the on-screen picture that apply keeps.
                if (effectAdapter.type.equals("light")) {
                    lightOverlay.setAlpha((progress + 15) / 110.0f);
                } else if (effectAdapter.type.equals("filter") && effectSeekBar.getVisibility() == View.VISIBLE) {
                    EffectController.BaseAdjuster<? extends GPUImageFilter> adjuster = filterAdjuster.adjuster;
                    if (adjuster != null) {
                        adjuster.apply(progress);
                    }
                    try {
                        // capture waits for the GPU view to render and can be interrupted; the
                        // preview then stays as it was.
                        mainImage.setImageBitmap(gpuImageView.capture());
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        this.blurSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The square crop runs only when the user releases the bar, not on every step.
                new SquareCropTask().execute(new Void[0]);
            }
        });
        this.transparencySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser keeps changes made from code, such as the reset to 100 by the adjust
                // button, from changing the text. Alpha is progress / 100, so 40 gives 0.4.
                if (fromUser && findViewById(selectedViewId) instanceof RotatableTextView) {
                    ((RotatableTextView) findViewById(selectedViewId)).settextalpha(progress / 100.0f);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        this.gpuSeekBar.setOnSeekBarChangeListener(this);
        // One EffectAdapter over effectItems serves the effect list. The sticker grid shows it too
        // until a category installs a StickerAdapter.
        EffectAdapter effects = new EffectAdapter(this, this.effectItems, null);
        this.effectAdapter = effects;
        this.effectList.setAdapter(effects);
        this.stickerGrid.setAdapter(this.effectAdapter);
        this.effectList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                effectAdapter.notifyDataSetChanged();
                if (effectAdapter.type.equals("filter")) {
                    effectSeekBar.setVisibility(View.VISIBLE);
                    GPUImageTwoInputFilter lookupFilter = new GPUImageLookupFilter();
                    lookupFilter.setBitmap(BitmapFactory.decodeResource(getResources(), lookupFilters[position]));
                    gpuImageView.setFilter(lookupFilter);
                    gpuImageView.requestRender();
                    currentFilter = lookupFilter;
                    filterAdjuster = new EffectController(lookupFilter);
                    // The max is set before the progress, so a max still 80 from closeTool does
                    // not clamp the bar below the full strength applied here.
                    effectSeekBar.setMax(100);
                    effectSeekBar.setProgress(100);
                    // Applies full strength at once, because setProgress does not call back when
                    // the bar is already at 100.
                    filterAdjuster.adjust(100);
                    try {
                        mainImage.setImageBitmap(gpuImageView.capture());
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else if (effectAdapter.type.equals("light")) {
                    // The overlay starts at alpha 0.15 and the bar at 0. If the bar moves from
                    // another value, its listener sets (0 + 15) / 110, about 0.14.
                    lightOverlay.setAlpha(0.15f);
                    effectSeekBar.setVisibility(View.VISIBLE);
                    effectSeekBar.setProgress(0);
                    lightOverlay.setImageBitmap(ImageLoader.getInstance().loadImageSync("assets://light/" + lightNames[position], displayOptions));
                } else if (effectAdapter.type.equals("frame")) {
                    // Frames are overlay images on frameOverlay; closeTool keeps one by capturing
                    // innerLayout.
                    frameOverlay.setImageBitmap(ImageLoader.getInstance().loadImageSync("assets://frame/" + frameNames[position], displayOptions));
                }
            }
        });
        this.stickerGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The grid hides after a pick. A selected StickerView gets the new image;
                // otherwise a new one is made with the next id and selected, and clicking it later
                // selects it again.
                stickerGrid.setVisibility(View.GONE);
                StickerView stickerView;
                if (!(findViewById(selectedViewId) instanceof StickerView)) {
                    viewIdCounter++;
                    stickerView = new StickerView(EditorActivity.this);
                    stickerView.setId(viewIdCounter);
                    selectedViewId = viewIdCounter;
                    clipartLayout.addView(stickerView);
                    final StickerView addedView = stickerView;
                    stickerView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            selectedViewId = addedView.getId();
                            deselectViews();
                        }
                    });
                } else {
                    stickerView = (StickerView) findViewById(selectedViewId);
                }
                String name = ((ImageView) ((RelativeLayout) view).findViewById(R.id.ivStickerListItem)).getTag().toString();
                String folder = stickerAdapter.folder;
                ImageLoader imageLoader = ImageLoader.getInstance();
                String path = "assets://" + folder + "/" + name;
                imageLoader.displayImage(path, new ImageViewAware(stickerView.imageView), stickerView.options, new StickerImageListener(stickerView), null);
            }
        });
        this.clipartLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // A touch on empty space selects the layout's own id, drops all clipart handles
                // and sets editState to -1, so back then offers to leave even if a tool is open.
                // Returning false lets the touch carry on.
                selectedViewId = view.getId();
                deselectViews();
                editState = -1;
                clickEnabled = true;
                return false;
            }
        });
        this.mainLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                selectedViewId = view.getId();
                deselectViews();
                editState = -1;
                clickEnabled = true;
                return false;
            }
        });
        this.fontList.setOnItemClickListener(new TextItemClickListener(this));
        this.colorList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The tag holds the color as a decimal int string. For selected text it goes to
                // the fill, stroke or shadow according to the mode flags. For an open brush not in
                // erase mode the color is read from colors[position], and both can happen on one
                // click.
                if (findViewById(selectedViewId) instanceof RotatableTextView) {
                    colorAdapter.notifyDataSetChanged();
                    String tag = ((ImageView) ((LinearLayout) view).findViewById(R.id.itmcolor)).getTag().toString();
                    RotatableTextView rotatableTextView = (RotatableTextView) findViewById(selectedViewId);
                    textColor = Integer.parseInt(tag);
                    if (textColorMode) {
                        rotatableTextView.setTextColor(textColor);
                    } else if (textBorderMode) {
                        rotatableTextView.setTextStroke(3.0f, textColor);
                    } else if (textShadowMode) {
                        rotatableTextView.setTextShadow(10.0f, 0.0f, 0.0f, textColor);
                    }
                }
                if (drawingView.getVisibility() == View.VISIBLE && !drawingView.erasing) {
                    colorAdapter.notifyDataSetChanged();
                    drawingView.setColor(colors[position]);
                }
            }
        });
        this.mosaicView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning true consumes every touch on the mosaic view, so none reaches
                // mainLayout's handler, which would reset the selection and editState.
                return true;
            }
        });
    }

    /**
     * Ends the open tool. It restores the guards and sets editState to 1, then, tool by tool,
     * either keeps the result in mainImage or puts back the earlier picture according to
     * applyChanges. Each case names the tool menu to hide, and the shared call at the end shows
     * mainMenu and topMenu and hides that menu and the apply bar.
     */
    public void closeTool(int toolId) {
        toolEnabled = true;
        clickEnabled = true;
        editState = 1;
        LinearLayout menu;
        switch (toolId) {
            case R.id.subblur:
            case R.id.submosaic:
                // The mosaic view's bitmap replaces mainImage only on apply; the view is hidden
                // either way.
                if (applyChanges) {
                    mainImage.setImageBitmap(mosaicView.getbitmap());
                }
                mainImage.setVisibility(View.VISIBLE);
                mosaicView.setVisibility(View.GONE);
                menu = seekMenu;
                break;
            case R.id.subborder:
                if (applyChanges) {
                    // Capturing innerLayout keeps the frame in what mainImage shows. The overlay
                    // is then cleared, so cancel simply drops the frame.
                    mainImage.setImageBitmap(captureView(innerLayout));
                }
                frameOverlay.setImageBitmap(null);
                menu = filterMenu;
                break;
            case R.id.subbrush:
                // The brush case hides its own panels and returns without reaching the shared call
                // at the end.
                highlightTool(null, selectedTool);
                if (applyChanges) {
                    mainImage.setImageBitmap(captureView(drawingView));
                }
                switchViews(null, null, colorList, null, null);
                switchViews(null, null, eraseLayout, null, null);
                switchViews(mainMenu, null, drawMenu, applyCancelLayout, topMenu);
                drawingView.setVisibility(View.GONE);
                mainImage.setVisibility(View.VISIBLE);
                return;
            case R.id.subcrop:
                mainImage.setVisibility(View.VISIBLE);
                cropImageView.setVisibility(View.GONE);
                if (applyChanges) {
                    // The crop result becomes the new editBitmap, and showBitmap refits the
                    // display to its shape.
                    showBitmap(editBitmap = cropImageView.getCroppedImage());
                }
                menu = cropMenu;
                break;
            case R.id.subfilter:
                // On cancel, editBitmap, captured when the filter tool opened, goes back into
                // mainImage; on apply the preview already shown stays. The next filter pick sets
                // the bar's max to 100 before its progress, undoing the 80 set here.
                if (!applyChanges) {
                    mainImage.setImageBitmap(editBitmap);
                }
                if (effectSeekBar.getVisibility() == View.VISIBLE) {
                    effectSeekBar.setVisibility(View.GONE);
                    effectSeekBar.setMax(80);
                    effectSeekBar.setProgress(0);
                }
                menu = filterMenu;
                break;
            case R.id.subrotate:
                // Cancel shows editBitmap again; apply keeps the turned picture already in
                // mainImage without writing it to editBitmap.
                if (!applyChanges) {
                    showBitmap(editBitmap);
                }
                menu = rotateMenu;
                break;
            case R.id.substicker:
                // Handles are hidden before the capture so they are not drawn into the picture.
                // Then all clipart is removed and ids restart, so the next view gets 1.
                deselectViews();
                if (applyChanges) {
                    mainImage.setImageBitmap(captureView(resizeLayout));
                }
                clipartLayout.removeAllViews();
                viewIdCounter = 0;
                stickerGrid.setVisibility(View.GONE);
                menu = stickerMenu;
                break;
            case R.id.subtext:
                deselectViews();
                if (applyChanges) {
                    mainImage.setImageBitmap(captureView(resizeLayout));
                }
                clipartLayout.removeAllViews();
                viewIdCounter = 0;
                if (fontList.getVisibility() == View.VISIBLE) {
                    switchViews(null, null, fontList, null, null);
                }
                if (colorList.getVisibility() == View.VISIBLE) {
                    switchViews(null, null, colorList, null, null);
                }
                if (textAlignmentMenu.getVisibility() == View.VISIBLE) {
                    switchViews(null, null, textAlignmentMenu, null, null);
                }
                menu = textMenu;
                break;
            default:
                return;
        }
        switchViews(mainMenu, null, menu, applyCancelLayout, topMenu);
    }

    // The second view is not used.
    public void switchViews(View shown, View skipped, View hidden, View hiddenToo, View shownToo) {
        // Views are changed in argument order, so a view passed as both the first and the third
        // argument ends up GONE.
        if (shown != null) {
            shown.setVisibility(View.VISIBLE);
        }
        if (hidden != null) {
            hidden.setVisibility(View.GONE);
        }
        if (hiddenToo != null) {
            hiddenToo.setVisibility(View.GONE);
        }
        if (shownToo != null) {
            shownToo.setVisibility(View.VISIBLE);
        }
    }

    public Bitmap flipBitmap(Bitmap bitmap, boolean horizontal, boolean vertical) {
        Matrix flipMatrix = new Matrix();
        // A scale of -1 on an axis mirrors it; for example, a horizontal-only flip gives
        // preScale(-1, 1).
        flipMatrix.preScale(horizontal ? -1.0f : 1.0f, !vertical ? 1.0f : -1.0f);
        // createBitmap moves the mirrored result back to the origin and filters it, so the output
        // has the input's size.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), flipMatrix, true);
    }

    public Bitmap captureViewWithBackground(View view) {
        // The view must be laid out: a width or height of 0 makes createBitmap throw
        // IllegalArgumentException. The result has the view's on-screen size, not the size of the
        // source picture.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable background = view.getBackground();
        if (background != null) {
            background.draw(canvas);
        } else {
            canvas.drawColor(Color.TRANSPARENT);
        }
        view.draw(canvas);
        return bitmap;
    }

    public Bitmap captureView(View view) {
        // Most tools start from this capture: a bitmap the size of the view on screen holding
        // whatever it draws. Edits therefore work at display resolution, not at the resolution the
        // picture was loaded at.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    // The fourth view is not used; the second one is hidden after a short delay.
    public void switchViewsDelayed(View shown, final View hiddenLater, View hidden, View skipped, View shownToo) {
        if (shown != null) {
            shown.setVisibility(View.VISIBLE);
        }
        if (hiddenLater != null) {
            // The hide runs 200 ms later on the calling thread's looper, after the new panel has
            // been shown.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    hiddenLater.setVisibility(View.GONE);
                }
            }, 200);
        }
        if (shownToo != null) {
            shownToo.setVisibility(View.VISIBLE);
        }
        if (hidden != null) {
            hidden.setVisibility(View.GONE);
        }
    }

    public void highlightTool(View selected, View previous) {
        // If selected and previous are the same view it ends up transparent, since previous is
        // cleared last; callers therefore skip the call when the tool is already selected.
        // selectedTool changes only when selected is not null.
        if (selected != null) {
            selected.setBackgroundResource(R.drawable.button_background);
            selectedTool = selected;
        }
        if (previous != null) {
            previous.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    public void resizeGpuImage() {
        // Centres the GPU view at the size showBitmap last worked out, so filter renders line up
        // with the shown picture.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        gpuImageView.setLayoutParams(params);
        gpuImageView.invalidate();
    }

    public void showBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            // Fits the bitmap inside mainLayout while keeping its shape: if the layout is
            // relatively wider, the height fills and the width scales, otherwise the width fills.
            // For a 1080 by 1500 layout and a 3000 by 2000 bitmap, 0.72 is not above 1.5, so the
            // width is 1080 and the height is 2000 * 1080 / 3000 = 720.
            if (mainLayout.getWidth() * 1.0f / mainLayout.getHeight() > bitmap.getWidth() * 1.0f / bitmap.getHeight()) {
                int height = imageHeight = mainLayout.getHeight();
                imageWidth = bitmap.getWidth() * height / bitmap.getHeight();
            } else {
                int width = imageWidth = mainLayout.getWidth();
                imageHeight = bitmap.getHeight() * width / bitmap.getWidth();
            }
            mainImage.setImageBitmap(bitmap);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            // resizeLayout gets the fitted size and is centred, so views sized from imageWidth and
            // imageHeight line up with it.
            resizeLayout.setLayoutParams(params);
            resizeLayout.invalidate();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Path width changes wait until the bar is released; see onStopTrackingTouch.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The mosaic path width follows the bar's value, 0 to 100, only on release and only while
        // blur or mosaic is open.
        if (this.blurMode || this.mosaicMode) {
            this.mosaicView.setPathWidth(this.gpuSeekBar.getProgress());
            this.mosaicView.update();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // On a press any animation set on the button is dropped; returning false lets the click go
        // on to its click listener.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            view.setAnimation(null);
        }
        return false;
    }

    /**
     * Writes a capture of mainImage as a JPEG in the background, then either shares it or reports
     * where it went. share chooses the ending, and failed is set by either write branch on error.
     */
    public class SaveImageTask extends AsyncTask<Void, Void, Void> {
        public String savedPath;
        public ProgressDialog progressDialog;
        public boolean share = false;
        public Uri sharedUri;
        public Bitmap image;
        public boolean failed;

        public SaveImageTask(boolean share) {
            this.share = share;
        }

        @Override
        public Void doInBackground(Void[] params) {
            // From API 29 the image is written through a MediaStore row under DCIM/app name, and
            // sharedUri keeps that row for sharing. Before 29 it is written as a file. savedPath
            // keeps where it went.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                String format = new SimpleDateFormat("yyyyMMdd_HH_mm_ss").format(new Date());
                // The name carries a timestamp to the second, so two saves in the same second get
                // the same name.
                String str = "image_" + format + ".jpg";
                File file = new File(str);
                ContentResolver contentResolver = getContentResolver();
                ContentValues contentValues = new ContentValues();
                // String.valueOf on a File made from a bare name gives that name back.
                contentValues.put("_display_name", String.valueOf(file));
                contentValues.put("mime_type", "image/jpg");
                contentValues.put("relative_path", Environment.DIRECTORY_DCIM + File.separator + EditorActivity.this.getResources().getString(R.string.app_name));
                Uri insert = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                // insert returns the new row's URI, which is kept for sharing. savedPath is only
                // text for the toast, relative to the shared storage root.
                this.sharedUri = insert;
                this.savedPath = contentValues.getAsString("relative_path") + File.separator + str;
                try {
                    OutputStream openOutputStream = contentResolver.openOutputStream(insert);
                    // Both branches write the capture of mainImage that onPreExecute took on the UI
                    // thread.
                    this.image.compress(Bitmap.CompressFormat.JPEG, 100, openOutputStream);
                    openOutputStream.flush();
                    openOutputStream.close();
                    EditorActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(EditorActivity.this, "Save Image", Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    this.failed = true;
                    EditorActivity.this.runOnUiThread(new SaveErrorRunnable(this));
                }
            } else {
                File directory = new File(Environment.getExternalStorageDirectory().toString() + File.separator + EditorActivity.this.getResources().getString(R.string.app_name));
                directory.mkdirs();
                File imageFile = new File(directory, "Frame_" + new SimpleDateFormat("yyyyMMdd_HH_mm_ss").format(new Date()) + ".jpg");
                this.savedPath = imageFile.getAbsolutePath();
                // An older file with the same name is deleted first. The scan afterward lets the
                // media store list the new file.
                if (imageFile.exists()) {
                    imageFile.delete();
                }
                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
                    this.image.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    MediaScannerConnection.scanFile(EditorActivity.this, new String[]{this.savedPath}, new String[]{"image/jpeg"}, (MediaScannerConnection.OnScanCompletedListener) null);
                } catch (Exception e2) {
                    e2.printStackTrace();
                    this.failed = true;
                    EditorActivity.this.runOnUiThread(new SaveErrorRunnable(this));
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            // Runs on the UI thread after the write; the progress dialog is dismissed first in
            // every case.
            this.progressDialog.dismiss();
            if (this.failed) {
                // SaveErrorRunnable has told the user; nothing is shared or reported as saved.
            } else if (this.share) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    EditorActivity editorActivity = EditorActivity.this;
                    // Before API 29 savedPath is an absolute file path, shared through the same
                    // FileProvider authority the camera uses. From 29 the MediaStore URI is shared
                    // as it is.
                    Uri fileUri = FileProvider.getUriForFile(editorActivity, "com.Telmera.RomanticLoveFrames.provider", new File(this.savedPath));
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setType("*/*");
                    intent.putExtra("android.intent.extra.STREAM", fileUri);
                    intent.putExtra("android.intent.extra.TEXT", "image");
                    EditorActivity.this.startActivity(Intent.createChooser(intent, "Share  Image"));
                } else {
                    Intent intent2 = new Intent("android.intent.action.SEND");
                    intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent2.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    intent2.setType("*/*");
                    intent2.putExtra("android.intent.extra.STREAM", this.sharedUri);
                    intent2.putExtra("android.intent.extra.TEXT", "image");
                    EditorActivity.this.startActivity(Intent.createChooser(intent2, "Share  Image"));
                }
            } else {
                Toast.makeText(EditorActivity.this, "Image is saved at " + this.savedPath, Toast.LENGTH_SHORT).show();
            }
            super.onPostExecute(result);
        }

        @Override
        public void onPreExecute() {
            // The capture is taken here, on the UI thread and before the background write. The
            // dialog cannot be cancelled, so the user waits for the result.
            this.image = captureViewWithBackground(mainImage);
            this.progressDialog = new ProgressDialog(new ContextThemeWrapper(EditorActivity.this, android.R.style.Theme_Holo_Dialog));
            this.progressDialog.setTitle("Saving Image");
            this.progressDialog.setMessage("Please wait, while image is saving");
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
            super.onPreExecute();
        }
    }

    /**
     * Draws editBitmap centre-cropped into a square whose side is imageWidth, working in the
     * background.
     */
    public class SquareCropTask extends AsyncTask<Void, Void, Void> {
        public Bitmap squareBitmap;

        @Override
        public Void doInBackground(Void[] params) {
            Bitmap bitmap = EditorActivity.this.editBitmap;
            int size = EditorActivity.this.imageWidth;
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            float side = (float) size;
            // The larger scale makes the picture cover the whole square. For a 400 by 200
            // editBitmap and imageWidth 300: max(0.75, 1.5) = 1.5, giving 600 by 300 with left
            // -150 and top 0, so source columns 100 to 300 fill the square.
            float max = Math.max(side / ((float) width), side / ((float) height));
            float scaledWidth = ((float) width) * max;
            float scaledHeight = max * ((float) height);
            float left = (side - scaledWidth) / 2.0f;
            float top = (side - scaledHeight) / 2.0f;
            RectF rectF = new RectF(left, top, scaledWidth + left, scaledHeight + top);
            Bitmap createBitmap = Bitmap.createBitmap(size, size, bitmap.getConfig());
            new Canvas(createBitmap).drawBitmap(bitmap, null, rectF, null);
            this.squareBitmap = createBitmap;
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Always ends in a NullPointerException.
            throw null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Lists the asset folders in the background behind a wait dialog, then builds the font
     * adapter.
     */
    public class LoadAssetsTask extends AsyncTask<Void, Void, Void> {
        public Dialog dialog;

        @Override
        public Void doInBackground(Void[] params) {
            try {
                // Fields are assigned in order, so an exception partway through leaves every later
                // array null; the catch swallows it.
                filterNames = getAssets().list("filter");
                getAssets().list("sticker");
                getAssets().list("menu_frames_icon");
                frameNames = getAssets().list("frame");
                getAssets().list("hair");
                lightNames = getAssets().list("light");
                fontNames = getAssets().list("fonts");
                stickerNames1 = getAssets().list("sticker/stic_cat_1");
                stickerNames2 = getAssets().list("sticker/stic_cat_2");
                stickerNames3 = getAssets().list("sticker/stic_cat_3");
                stickerNames4 = getAssets().list("sticker/stic_cat_4");
                stickerNames5 = getAssets().list("sticker/stic_cat_5");
                stickerNames6 = getAssets().list("sticker/stic_cat_6");
            } catch (Exception ignored) {
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            fontAdapter = new FontAdapter(EditorActivity.this, fontNames);
            // Nothing is highlighted at first: selectedPosition -1.
            fontAdapter.selectedPosition = -1;
            fontList.setAdapter(fontAdapter);
            if (this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Both buttons are hidden; onPostExecute dismisses the dialog once the listing is
            // done.
            this.dialog = new Dialog(EditorActivity.this);
            this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            this.dialog.setContentView(R.layout.alert_dialog);
            ((TextView) this.dialog.findViewById(R.id.ti_text)).setText("Please Wait..");
            ((TextView) this.dialog.findViewById(R.id.mess_text)).setText("Fetching Data.");
            ((Button) this.dialog.findViewById(R.id.btn_1)).setVisibility(View.GONE);
            ((Button) this.dialog.findViewById(R.id.btn_2)).setVisibility(View.GONE);
            this.dialog.show();
        }
    }
}
