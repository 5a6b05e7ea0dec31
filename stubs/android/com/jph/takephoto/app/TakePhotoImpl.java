// Stand-in for TakePhoto (com.jph.takephoto.app.TakePhotoImpl): opens the gallery (ACTION_PICK,
// else ACTION_GET_CONTENT) for an image, then the system crop screen
// ("com.android.camera.action.CROP") writing into the given file Uri; when no crop screen is
// installed, the picked image is copied to that file as it is. The listener gets the file's path.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TakePhotoImpl implements TakePhoto {

    private static final int REQUEST_PICK = 0x7101;
    private static final int REQUEST_CROP = 0x7102;
    private static final String KEY_OUT_URI = "takephoto_out_uri";
    private static final String KEY_OPTIONS = "takephoto_crop_options";

    private final Activity activity;
    private final TakeResultListener listener;
    private Uri outUri;
    private CropOptions options;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        this.outUri = outPutUri;
        this.options = options;
        Intent pick = new Intent(Intent.ACTION_PICK).setType("image/*");
        if (pick.resolveActivity(activity.getPackageManager()) == null) {
            pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        }
        activity.startActivityForResult(pick, REQUEST_PICK);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            outUri = savedInstanceState.getParcelable(KEY_OUT_URI);
            options = (CropOptions) savedInstanceState.getSerializable(KEY_OPTIONS);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(KEY_OUT_URI, outUri);
        outState.putSerializable(KEY_OPTIONS, options);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK && requestCode != REQUEST_CROP) return;
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
        } else if (requestCode == REQUEST_CROP) {
            listener.takeSuccess(result());
        } else if (data == null || data.getData() == null) {
            listener.takeFail(result(), "没有获取到图片");
        } else {
            crop(data.getData());
        }
    }

    private void crop(Uri picked) {
        Intent crop = new Intent("com.android.camera.action.CROP")
                .setDataAndType(picked, "image/*")
                .putExtra("crop", "true")
                .putExtra("outputX", options.getOutputX())
                .putExtra("outputY", options.getOutputY())
                .putExtra("scale", true)
                .putExtra("return-data", false)
                .putExtra(MediaStore.EXTRA_OUTPUT, outUri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (crop.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(crop, REQUEST_CROP);
            return;
        }
        // With no system crop screen, the picked image is saved at full size and outputX/outputY
        // go unused; TakePhoto itself can crop with its own crop screen (CropOptions'
        // withOwnCrop), which this stub never opens.
        try (InputStream in = activity.getContentResolver().openInputStream(picked);
             OutputStream out = new FileOutputStream(outUri.getPath())) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        } catch (IOException | RuntimeException e) {
            listener.takeFail(result(), "图片保存失败：" + e.getMessage());
            return;
        }
        listener.takeSuccess(result());
    }

    private TResult result() {
        return TResult.of(new TImage(outUri.getPath()));
    }
}
