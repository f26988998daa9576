package com.meltara.speech.voicereadsdk.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meltara.speech.base.BaseActivity2;
import com.meltara.speech.dialog.MultipleRewardScreenshotDialog;
import com.meltara.speech.dialog.PictureAmplifyDialog;
import com.meltara.speech.dialog.ScreenshotFailureDialog;
import com.meltara.speech.download.ImageLoaderUtil;
import com.meltara.speech.download.ImagePicker;
import com.meltara.speech.download.ToastUtil;
import com.meltara.speech.listener.UploadPictureAudioListener;
import com.meltara.speech.listener.UploadPictureAudioListener2;
import com.meltara.speech.listener.UploadPictureCallback;
import com.meltara.speech.net.ApiException;
import com.meltara.speech.net.HttpCallback;
import com.meltara.speech.report.ExperienceApi;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.ScreenshotVerify;
import com.meltara.speech.voicereadsdk.bean.resp.ExperienceAdvertPageInfo;
import com.meltara.speech.voicereadsdk.bean.resp.ScreenshotMantleGuide;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.media.audio.AudioPlayManager;
import com.meltara.speech.voicereadsdk.media.audio.IAudioStrategy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The screenshot task's page (opened by the try-the-app page for its result, request 39021): step
 * one shows what to capture (a sample picture, enlarged on a tap), step two takes the screenshot
 * (ImagePicker) and sends it to the check (checkTaskScreenshot) under the wait dialog. A passed
 * check closes the page with RESULT_OK; a failed one shows the failure dialog (try again, the
 * spoken guide, or the end of the task). The guide plays step one's then step two's audio when the
 * try-the-app page asks for it (extra_need_show_raiders) or the failure dialog opens it.
 */
public class SpeechVoiceUploadPictureActivity extends BaseActivity2 {

    public SingleAdDetailResult singleAdDetail;
    public ExperienceAdvertPageInfo presenter;
    public IAudioStrategy audioPlayer;
    public TextView stepOneText;
    public TextView stepTwoText;
    public View stepTwoContainer;
    public View uploadContainer;
    public View progressView;
    public ImageView pictureView;
    public View submitButton;
    public String selectedPicturePath;
    public String uploadedPictureUrl;
    public boolean needShowRaiders;
    public boolean guidePlaying;
    public MultipleRewardScreenshotDialog waitDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_activity_upload_picture);
        singleAdDetail = getIntent().getParcelableExtra("data");
        presenter = getIntent().getParcelableExtra("EXTRA_EXPERIENCE_ADVERT_PAGE");
        needShowRaiders = getIntent().getBooleanExtra("extra_need_show_raiders", false);
        audioPlayer = AudioPlayManager.getAudioStrategy();
        audioPlayer.init(this);

        stepOneText = findViewById(R.id.xlx_voice_tv_step_one);
        stepTwoText = findViewById(R.id.xlx_voice_tv_step_two);
        stepTwoContainer = findViewById(R.id.xlx_voice_layout_step_two);
        uploadContainer = findViewById(R.id.xlx_voice_layout_upload);
        progressView = findViewById(R.id.xlx_voice_tv_guide_playing);
        pictureView = findViewById(R.id.xlx_voice_iv_upload_picture);
        submitButton = findViewById(R.id.xlx_voice_tv_submit);

        ScreenshotMantleGuide guide = presenter != null ? presenter.getScreenshotMantleGuide() : null;
        if (guide != null) {
            stepOneText.setText(guide.getStepOneText());
            stepTwoText.setText(guide.getStepTwoText());
            ImageView sample = findViewById(R.id.xlx_voice_iv_sample_picture);
            ImageLoaderUtil.loadImage2(this, guide.getSamplePicture(), sample);
            sample.setOnClickListener(v -> new PictureAmplifyDialog(this, guide.getSamplePicture(), guide.getStepOneText()).show());
        }
        findViewById(R.id.xlx_voice_iv_back).setOnClickListener(v -> onBackPressed());
        uploadContainer.setOnClickListener(v -> ImagePicker.pickImage(this));
        submitButton.setOnClickListener(v -> submit());
        refreshUploadState();
        if (needShowRaiders) {
            openPictureGuide(true);
        }
    }

    /**
     * Plays the spoken guide from step one (UploadPictureAudioListener shows and plays step two at
     * its end); the try-the-app page's request is then answered, so it is not asked again.
     */
    public void openPictureGuide(boolean fromRaiders) {
        ScreenshotMantleGuide guide = presenter != null ? presenter.getScreenshotMantleGuide() : null;
        if (guide == null) {
            return;
        }
        if (fromRaiders) {
            needShowRaiders = false;
        }
        guidePlaying = true;
        stepTwoText.setVisibility(View.INVISIBLE);
        stepTwoContainer.setVisibility(View.INVISIBLE);
        uploadContainer.setVisibility(View.INVISIBLE);
        progressView.setVisibility(View.VISIBLE);
        audioPlayer.setAudioListener(new UploadPictureAudioListener(this));
        audioPlayer.play(guide.getStepOneAudio());
    }

    /** Shows the chosen screenshot (or the empty upload box); only a chosen one can be sent. */
    public void refreshUploadState() {
        String picture = !TextUtils.isEmpty(uploadedPictureUrl) ? uploadedPictureUrl : selectedPicturePath;
        if (picture != null) {
            ImageLoaderUtil.loadImage2(this, picture, pictureView);
        } else {
            pictureView.setImageDrawable(null);
        }
        submitButton.setEnabled(selectedPicturePath != null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ImagePicker's request: the picked picture is copied to the cache, the file that is sent.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            File file = new File(getCacheDir(), "screenshot_" + System.currentTimeMillis() + ".jpg");
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } catch (Exception e) {
                ToastUtil.showToast("图片读取失败，请重新选择");
                return;
            }
            uploadedPictureUrl = null;
            selectedPicturePath = file.getAbsolutePath();
            refreshUploadState();
        }
    }

    /** Sends the screenshot; while the guide still speaks, once it has ended (UploadPictureAudioListener2). */
    public void submit() {
        if (guidePlaying) {
            audioPlayer.setAudioListener(new UploadPictureAudioListener2(this));
        } else {
            startUpload();
        }
    }

    /** Sends the screenshot to the check under the wait dialog, then closes the page or shows the failure. */
    public void startUpload() {
        guidePlaying = false;
        waitDialog = new MultipleRewardScreenshotDialog(this);
        waitDialog.screenshotWait = presenter != null ? presenter.getScreenshotWait() : null;
        waitDialog.bindScreenshotWait();
        waitDialog.show();
        File file = new File(selectedPicturePath);
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file))
                .addFormDataPart("logId", singleAdDetail.logId)
                .addFormDataPart("adId", singleAdDetail.adId)
                .build();
        ExperienceApi.Holder.INSTANCE.service.checkTaskScreenshot(body).enqueue(new HttpCallback<ScreenshotVerify>() {
            @Override
            public void onSuccess(ScreenshotVerify verify) {
                waitDialog.dismiss();
                uploadedPictureUrl = verify.getPictureUrl();
                if (verify.isSuccess()) {
                    finishWithResult(Activity.RESULT_OK);
                    return;
                }
                ScreenshotFailureDialog dialog = new ScreenshotFailureDialog(SpeechVoiceUploadPictureActivity.this,
                        presenter != null ? presenter.getScreenshotFail() : null,
                        presenter != null && presenter.getScreenshotMantleGuide() != null);
                dialog.verify = verify;
                dialog.callback = new UploadPictureCallback(SpeechVoiceUploadPictureActivity.this);
                dialog.show();
            }

            @Override
            public void onError(ApiException e) {
                waitDialog.dismiss();
                ToastUtil.showToast("截图上传失败，请重试");
            }
        });
    }

    /** Back to the try-the-app page, telling it whether the guide is still to be shown. */
    public void finishWithResult(int resultCode) {
        setResult(resultCode, new Intent().putExtra("extra_need_show_raiders", needShowRaiders));
        finish();
    }

    @Override
    public void onBackPressed() {
        finishWithResult(Activity.RESULT_CANCELED);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        audioPlayer.release(this);
    }
}
