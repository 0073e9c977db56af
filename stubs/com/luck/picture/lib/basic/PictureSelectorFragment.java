// Stand-in for the PictureSelector fork (com.luck.picture.lib, based on upstream v3.10; not published):
// a small working image picker.
// The picker's page, built in code: a top bar (Cancel, title, Done), the fork's demo-face strip,
// a no-access notice, and a 4-column grid of the gallery's images (MediaStore), led by the fork's
// camera tile.
package com.luck.picture.lib.basic;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.sp.VideoCameraDlgShowUtil;
import com.luck.picture.lib.utils.BitmapUtils;
import com.pro.common.bean.EventFirstOpenCameraTips;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectorFragment extends Fragment {
    private static final String TAG = "PictureSelector";
    private static final int REQUEST_PERMISSION = 1001;
    private static final int SPAN_COUNT = 4;
    /** The demo faces the app ships as drawables icon_image_demo_1..4 (index 0..3). */
    private static final int DEMO_COUNT = 4;

    private PictureSelectionModel mConfig;
    private final List<LocalMedia> mMedia = new ArrayList<>();
    private final ArrayList<LocalMedia> mSelection = new ArrayList<>();
    private boolean mLoaded;
    private boolean mAskedPermission;
    private boolean mWaitingCameraTips;
    private TextView mDone;
    private View mNoAccess;
    private Adapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mConfig = PictureSelectionModel.current;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context ctx = requireContext();
        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.BLACK);

        LinearLayout bar = new LinearLayout(ctx);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(dp(12), dp(8), dp(12), dp(8));
        TextView cancel = text(ctx, "Cancel", 16);
        cancel.setOnClickListener(v -> cancel());
        TextView title = text(ctx, "Recent", 18);
        title.setGravity(Gravity.CENTER);
        mDone = text(ctx, "Done", 16);
        mDone.setOnClickListener(v -> {
            if (!mSelection.isEmpty()) deliver();
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(mDone);
        root.addView(bar);

        if (mConfig.showTopDemoLayout) {
            root.addView(text(ctx, "Try a demo face", 14));
            HorizontalScrollView scroll = new HorizontalScrollView(ctx);
            LinearLayout strip = new LinearLayout(ctx);
            for (int i = 0; i < DEMO_COUNT; i++) {
                strip.addView(demoCell(ctx, i));
            }
            scroll.addView(strip);
            root.addView(scroll);
        }

        LinearLayout noAccess = new LinearLayout(ctx);
        noAccess.setOrientation(LinearLayout.VERTICAL);
        noAccess.setGravity(Gravity.CENTER_HORIZONTAL);
        noAccess.setPadding(dp(16), dp(16), dp(16), dp(16));
        noAccess.addView(text(ctx, "Allow access to your photos to pick one.", 14));
        TextView allow = text(ctx, "Allow access", 16);
        allow.setOnClickListener(v -> {
            if (mConfig.permissionDenyListener != null) mConfig.permissionDenyListener.onPermission();
            else requestPermissions(permissions(), REQUEST_PERMISSION);
        });
        noAccess.addView(allow);
        noAccess.setVisibility(View.GONE);
        mNoAccess = noAccess;
        root.addView(noAccess);

        RecyclerView grid = new RecyclerView(ctx);
        grid.setLayoutManager(new GridLayoutManager(ctx, SPAN_COUNT, RecyclerView.VERTICAL, false));
        grid.addItemDecoration(new GridSpacingItemDecoration(SPAN_COUNT, dp(2), false));
        mAdapter = new Adapter();
        grid.setAdapter(mAdapter);
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        updateDone();
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mConfig.viewCreatedListener != null) mConfig.viewCreatedListener.onViewCreated();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mConfig.viewCreatedListener != null) mConfig.viewCreatedListener.onViewResume();
        if (mLoaded) return;
        if (hasPermission()) {
            load();
        } else if (!mAskedPermission) {
            mAskedPermission = true;
            requestPermissions(permissions(), REQUEST_PERMISSION);
        }
    }

    @Override
    public void onPause() {
        if (mConfig.viewCreatedListener != null) mConfig.viewCreatedListener.onViewPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (mConfig.viewCreatedListener != null) mConfig.viewCreatedListener.onViewDestroyed();
        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSION) return;
        if (hasPermission()) {
            load();
            return;
        }
        mNoAccess.setVisibility(View.VISIBLE);
        if (mConfig.permissionDeniedListener != null) {
            mConfig.permissionDeniedListener.onDenied(this, permissions, requestCode, granted -> {
                if (Boolean.TRUE.equals(granted) && isAdded()) load();
            });
        }
    }

    private static String[] permissions() {
        return Build.VERSION.SDK_INT >= 33
                ? new String[]{Manifest.permission.READ_MEDIA_IMAGES}
                : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    private boolean hasPermission() {
        return ContextCompat.checkSelfPermission(requireContext(), permissions()[0]) == PackageManager.PERMISSION_GRANTED;
    }

    /** Reads the gallery's images, newest first. */
    private void load() {
        mLoaded = true;
        mNoAccess.setVisibility(View.GONE);
        mMedia.clear();
        Context ctx = requireContext();
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.WIDTH,
                MediaStore.Images.Media.HEIGHT, MediaStore.Images.Media.ORIENTATION};
        try (Cursor c = ctx.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (c != null && c.moveToNext()) {
                LocalMedia media = toMedia(ctx, c);
                if (media == null) continue;
                if (!mConfig.gif && "image/gif".equals(media.getMimeType())) continue;
                if (mConfig.queryFilterListener != null && mConfig.queryFilterListener.onFilter(media)) continue;
                mMedia.add(media);
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "gallery query failed", e);
        }
        Log.i(TAG, "gallery: " + mMedia.size() + " images");
        mAdapter.notifyDataSetChanged();
    }

    private static LocalMedia toMedia(Context ctx, Cursor c) {
        String path = string(c, MediaStore.Images.Media.DATA);
        if (path == null || !new File(path).isFile()) return null;
        String name = string(c, MediaStore.Images.Media.DISPLAY_NAME);
        if (name == null) name = new File(path).getName();
        String mime = string(c, MediaStore.Images.Media.MIME_TYPE);
        long size = number(c, MediaStore.Images.Media.SIZE);
        if (size <= 0) size = new File(path).length();
        int width = (int) number(c, MediaStore.Images.Media.WIDTH);
        int height = (int) number(c, MediaStore.Images.Media.HEIGHT);
        if (width <= 0 || height <= 0) {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, o);
            width = Math.max(o.outWidth, 0);
            height = Math.max(o.outHeight, 0);
            if (mime == null) mime = o.outMimeType;
        }
        int orientation = c.getColumnIndex(MediaStore.Images.Media.ORIENTATION) >= 0
                && !c.isNull(c.getColumnIndex(MediaStore.Images.Media.ORIENTATION))
                ? (int) number(c, MediaStore.Images.Media.ORIENTATION)
                : BitmapUtils.readPictureDegree(ctx, path);
        return new LocalMedia(path, name, mime, size, width, height, orientation);
    }

    private static String string(Cursor c, String column) {
        int i = c.getColumnIndex(column);
        return i < 0 || c.isNull(i) ? null : c.getString(i);
    }

    private static long number(Cursor c, String column) {
        int i = c.getColumnIndex(column);
        return i < 0 || c.isNull(i) ? 0 : c.getLong(i);
    }

    void cancel() {
        if (mConfig.resultListener != null) mConfig.resultListener.onCancel();
        requireActivity().finish();
    }

    /** Hands the picked images to the result listener and closes the picker. */
    private void deliver() {
        ArrayList<LocalMedia> result = new ArrayList<>(mSelection);
        Log.i(TAG, "picked " + result);
        requireActivity().setResult(android.app.Activity.RESULT_OK,
                new Intent().putExtra(PictureSelector.EXTRA_RESULT_SELECTION, result));
        if (mConfig.resultListener != null) mConfig.resultListener.onResult(result);
        requireActivity().finish();
    }

    private void onImageTap(View cell, LocalMedia media) {
        boolean selected = mSelection.contains(media);
        if (selected) {
            mSelection.remove(media);
        } else {
            if (mConfig.selectionMode == SelectModeConfig.SINGLE) {
                mSelection.clear();
            } else if (mSelection.size() >= mConfig.maxSelectNum) {
                return;
            }
            mSelection.add(media);
        }
        mAdapter.notifyDataSetChanged();
        if (mConfig.gridItemSelectAnimListener != null) {
            mConfig.gridItemSelectAnimListener.onSelectItemAnim(cell, !selected);
        }
        updateDone();
        if (!selected && mConfig.selectionMode == SelectModeConfig.SINGLE && mConfig.directReturnSingle) deliver();
    }

    /**
     * The camera tile. The first tap of a day, when the app listens for it, shows the app's camera
     * tips first (EventFirstOpenCameraTips); the app's EventFirstOpenCameraTipsGoNext then opens the
     * camera. The picker stays open below the camera until the app posts CommonPictureExitEvent.
     */
    private void onCameraTap() {
        Context ctx = requireContext();
        if (!VideoCameraDlgShowUtil.hasShowByToday(ctx)
                && EventBus.getDefault().hasSubscriberForEvent(EventFirstOpenCameraTips.class)) {
            VideoCameraDlgShowUtil.updateShowDate(ctx, VideoCameraDlgShowUtil.getTodayDateStr());
            mWaitingCameraTips = true;
            EventBus.getDefault().post(new EventFirstOpenCameraTips());
            return;
        }
        openCamera();
    }

    void onCameraTipsDone() {
        if (!mWaitingCameraTips) return;
        mWaitingCameraTips = false;
        openCamera();
    }

    private void openCamera() {
        boolean handled = mConfig.cameraClickListener != null && mConfig.cameraClickListener.onSelectFilter();
        if (!handled) Log.i(TAG, "no camera: the app did not take the camera tap");
    }

    private View demoCell(Context ctx, int index) {
        LinearLayout cell = new LinearLayout(ctx);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        cell.setPadding(dp(4), dp(4), dp(4), dp(4));
        ImageView image = new ImageView(ctx);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int res = ctx.getResources().getIdentifier("icon_image_demo_" + (index + 1), "drawable", ctx.getPackageName());
        if (res != 0) image.setImageResource(res);
        else image.setBackgroundColor(Color.DKGRAY);
        cell.addView(image, new LinearLayout.LayoutParams(dp(64), dp(64)));
        cell.addView(text(ctx, "Demo " + (index + 1), 12));
        cell.setOnClickListener(v -> {
            boolean handled = mConfig.selectModelListener != null && mConfig.selectModelListener.onSelect(index);
            if (!handled) Log.i(TAG, "demo " + index + " not taken by the app");
        });
        return cell;
    }

    /** Without an image engine: the file decoded at about 200 px. */
    private static android.graphics.Bitmap thumbnail(LocalMedia media) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inSampleSize = Math.max(1, Math.min(media.getWidth(), media.getHeight()) / 200);
        return BitmapFactory.decodeFile(media.getPath(), o);
    }

    private void updateDone() {
        mDone.setEnabled(!mSelection.isEmpty());
        mDone.setText(mSelection.isEmpty() ? "Done" : "Done (" + mSelection.size() + "/" + mConfig.maxSelectNum + ")");
        mDone.setAlpha(mSelection.isEmpty() ? 0.5f : 1f);
    }

    private TextView text(Context ctx, String s, int sp) {
        TextView t = new TextView(ctx);
        t.setText(s);
        t.setTextColor(Color.WHITE);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        t.setPadding(dp(6), dp(6), dp(6), dp(6));
        return t;
    }

    private int dp(int v) {
        return Math.round(v * getResources().getDisplayMetrics().density);
    }

    private final class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView caption;

        Holder(LinearLayout cell, ImageView image, TextView caption) {
            super(cell);
            this.image = image;
            this.caption = caption;
        }
    }

    /** The grid: the camera tile (when shown) and then the images. */
    private final class Adapter extends RecyclerView.Adapter<Holder> {
        private int cameraOffset() {
            return mConfig.displayCamera ? 1 : 0;
        }

        @Override
        public int getItemCount() {
            return cameraOffset() + mMedia.size();
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context ctx = parent.getContext();
            LinearLayout cell = new LinearLayout(ctx);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ImageView image = new ImageView(ctx);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(86)));
            TextView caption = text(ctx, "", 10);
            caption.setSingleLine(true);
            cell.addView(caption);
            return new Holder(cell, image, caption);
        }

        @Override
        public void onBindViewHolder(Holder h, int position) {
            Context ctx = h.itemView.getContext();
            if (position < cameraOffset()) {
                h.image.setScaleType(ImageView.ScaleType.CENTER);
                h.image.setImageResource(android.R.drawable.ic_menu_camera);
                h.caption.setText("Camera");
                h.itemView.setBackgroundColor(Color.DKGRAY);
                h.itemView.setOnClickListener(v -> onCameraTap());
                return;
            }
            LocalMedia media = mMedia.get(position - cameraOffset());
            h.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (mConfig.imageEngine != null) mConfig.imageEngine.loadGridImage(ctx, media.getPath(), h.image);
            else h.image.setImageBitmap(thumbnail(media));
            h.caption.setText(media.getFileName());
            boolean selected = mSelection.contains(media);
            h.itemView.setSelected(selected);
            h.itemView.setBackgroundColor(selected ? Color.rgb(0x3d, 0x7b, 0xff) : Color.TRANSPARENT);
            h.itemView.setOnClickListener(v -> onImageTap(v, media));
        }
    }
}
