/*
 * Runs one crop. onCreate loads the bitmap from the file path in the intent's data and passes the
 * shape and aspect ratio to the crop view, and every button except rotate ends in finish. Done
 * overwrites that same file with a PNG of the crop and only then sets RESULT_OK. On back, or when
 * writing fails, no result is set, so the caller receives RESULT_CANCELED.
 */
package io.dcloud.H5074A4C4.utils.imagepicker;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import app.binding.CropImageActivityBinding;

/**
 * The crop screen app.picker.ImagePicker opens: the picked picture (the file Uri in its data) under
 * the crop window of the options in EXTRA_OPTIONS. Rotate turns it a quarter turn; done writes the
 * crop at the output size over that file and returns its Uri; back returns no result.
 */
public class CropImageActivity extends AppCompatActivity implements View.OnClickListener {
    public static final String EXTRA_OPTIONS = "options";

    public CropImageActivityBinding binding;
    private ImagePickerOptions options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CropImageActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The options must be in the intent, as the next lines read their fields.
        options = (ImagePickerOptions) getIntent().getSerializableExtra(EXTRA_OPTIONS);
        binding.cropContent.setImageBitmap(BitmapFactory.decodeFile(getIntent().getData().getPath()));
        binding.cropContent.setCropShape(options.cropShape);
        binding.cropContent.setAspectRatio(options.aspectX, options.aspectY);
        binding.cropBack.setOnClickListener(this);
        binding.cropRotate.setOnClickListener(this);
        binding.cropDone.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.cropRotate) {
            binding.cropContent.rotateImage(90);
            // Returning here keeps the screen open; every other button reaches finish.
            return;
        }
        if (v == binding.cropDone) {
            Uri uri = getIntent().getData();
            try (OutputStream out = new FileOutputStream(uri.getPath())) {
                binding.cropContent.getCroppedImage(options.outputWidth, options.outputHeight)
                        .compress(Bitmap.CompressFormat.PNG, 100, out);
                setResult(RESULT_OK, new Intent().setData(uri));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        finish();
    }
}
