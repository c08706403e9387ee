/*
 * Runs the photo search end to end. A picture enters from the gallery pick result or from the
 * camera screen's capture, goes through CropperActivity, and reaches PicSearchActivity, whose
 * results open question details. Saved searches are then listed, opened and deleted from the
 * personal tab. The PhotoCamera shadow supplies the captured bytes, cameraWithDevice fakes the
 * camera, storage, accelerometer and preview surface, and every path ends in cropAndSearch.
 * Results come from the test server, so each seed picture is expected to find its own question id.
 */
package com.zentavex.study.activity.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Environment;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.activity.study.StudyTestBase;
import com.zentavex.study.common.crop.CropperActivity;
import com.zentavex.study.activity.main.MainActivity;
import com.zentavex.study.activity.personal.PictureRecordActivity;
import com.zentavex.study.activity.personal.PictureRecordDetailActivity;
import com.zentavex.study.helper.DataStore;
import com.zentavex.study.model.PictureRecord;
import com.zentavex.study.model.QuestionDetail;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.mycamera.MyCameraActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSensor;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** Issue 6 jobs 5 and 6: search by photo, from the camera or the gallery, through the cropper; past searches. */
@Config(shadows = PhotoSearchTest.PhotoCamera.class)
public class PhotoSearchTest extends StudyTestBase {

    /** Robolectric's camera, taking a photo of `scene` (its own picture is empty). */
    @Implements(Camera.class)
    public static class PhotoCamera extends ShadowCamera {
        /**
         * Each test sets this before a capture; because it is static, every PhotoCamera instance
         * shares it and it keeps its value from one test to the next.
         */
        static byte[] scene;
        @RealObject
        Camera camera;

        @Implementation
        @Override
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            // The shutter callback runs first, then the JPEG callback receives scene along with
            // the real Camera object; the raw callback is not called.
            shutter.onShutter();
            jpeg.onPictureTaken(scene, camera);
        }
    }

    private static byte[] seedImage(String name) throws Exception {
        // Seed images are fetched as raw bytes from the test server's files/img path, so the same
        // bytes feed both the camera and the gallery cases.
        try (InputStream in = new URL(server.baseUrl() + "files/img/" + name).openStream()) {
            return in.readAllBytes();
        }
    }

    /** A seed image saved where the gallery would hand it over. */
    private static Uri galleryPicture(String name) throws Exception {
        // A file of the same name in the cache directory is overwritten on each call, because
        // Files.write truncates by default.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), seedImage(name));
        return Uri.fromFile(file);
    }

    /** Crops the picture the camera screen handed over and runs the search on it. */
    private static PicSearchActivity cropAndSearch(Intent toCropper) {
        CropperActivity cropper = start(CropperActivity.class, toCropper);
        cropper.findViewById(R.id.cropper_done).performClick();
        // Pressing done must start PicSearchActivity; that intent is then used to start the screen
        // for real, since Robolectric only records started activities.
        Intent search = shadowOf(cropper).getNextStartedActivity();
        assertEquals(PicSearchActivity.class.getName(), search.getComponent().getClassName());
        return start(PicSearchActivity.class, search);
    }

    /** The device: a back camera, a mounted sdcard, an accelerometer (held upright when turned), and the preview surface once shown. */
    private static MyCameraActivity cameraWithDevice(boolean sdcard, boolean turned) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // A back camera with sensor orientation 90 is registered before the screen starts, so the
        // screen has a camera to open.
        info.orientation = 90;
        ShadowCamera.addCameraInfo(Camera.CameraInfo.CAMERA_FACING_BACK, info);
        // The storage state decides whether the captured photo can be written;
        // withoutAnSdcardThePhotoIsNotKept passes false to get MEDIA_REMOVED.
        ShadowEnvironment.setExternalStorageState(sdcard ? Environment.MEDIA_MOUNTED : Environment.MEDIA_REMOVED);
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        MyCameraActivity camera = start(MyCameraActivity.class, null);
        // waitFor polls until the guideline view is visible, and only then is the preview surface
        // reported as created.
        waitFor(() -> camera.findViewById(R.id.guideline).getVisibility() == View.VISIBLE);
        SurfaceView preview = (SurfaceView) camera.findViewById(R.id.camera_preview);
        // Robolectric's fake holder never creates a surface by itself, so every callback
        // registered on it is told surfaceCreated by hand.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        // the phone is held upright
        if (turned) shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[]{0, 9.8f, 0}).setTimestamp(1).build());
        return camera;
    }

    @Test
    public void aGalleryPictureIsCroppedAndFindsItsQuestionsWhichAreKept() throws Exception {
        MyCameraActivity camera = fromStudyTab(R.id.study_tab_photo, MyCameraActivity.class);
        String[] pictures = {"q104.png", "q110.png"};
        int[] questions = {104, 110};
        for (int i = 0; i < pictures.length; i++) {
            // Each pass picks a picture through an ACTION_PICK result, crops it, and expects the
            // first result to be its own question, so q110.png gives 110.
            camera.findViewById(R.id.camera_gallery).performClick();
            Intent pick = shadowOf(camera).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            shadowOf(camera).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(galleryPicture(pictures[i])));
            PicSearchActivity results = cropAndSearch(shadowOf(camera).getNextStartedActivity());
            assertEquals(questions[i], results.questions.get(0).getId());
            ((ListView) results.findViewById(R.id.search_result_list)).performItemClick(null, 0, 0);
            // Opening the first row passes the question itself as curQuestion, together with its
            // list position 0.
            Intent detail = shadowOf(results).getNextStartedActivity();
            assertEquals(questions[i], ((QuestionDetail) detail.getSerializableExtra("curQuestion")).getId());
            assertEquals(0, detail.getIntExtra("position", -1));
        }
    }

    /** Photographs the scene with the camera screen and searches with the cropped photo. */
    private static PicSearchActivity photograph(byte[] scene, boolean turned) {
        // scene must be set before the capture click, because PhotoCamera reads it when
        // takePicture runs.
        PhotoCamera.scene = scene;
        MyCameraActivity camera = cameraWithDevice(true, turned);
        camera.findViewById(R.id.camera_capture).performClick();
        Intent[] cropper = new Intent[1];
        // The click does not start the cropper synchronously, so waitFor polls. The array keeps
        // the intent the lambda found, because getNextStartedActivity removes it from the queue.
        waitFor(() -> (cropper[0] = shadowOf(camera).getNextStartedActivity()) != null);
        // The photo must be written under the external cache directory before cropping.
        assertTrue(cropper[0].getData().getPath().startsWith(camera.getExternalCacheDir().getPath()));
        return cropAndSearch(cropper[0]);
    }

    @Test
    public void aCameraPhotoFindsItsQuestions() throws Exception {
        for (boolean turned : new boolean[]{true, false}) {
            // not turned: shot before the orientation listener has reported
            PicSearchActivity results = photograph(seedImage("q106.png"), turned);
            // Either way, the photo of q106 must find question 106 and leave the notice group
            // hidden.
            assertEquals(106, results.questions.get(0).getId());
            assertEquals(View.GONE, results.findViewById(R.id.search_notice_group).getVisibility());
        }
    }

    @Test
    public void aPhotoThatMatchesNothingGetsTheNoResultAnswer() throws Exception {
        // A new TYPE_INT_RGB image has every pixel zero, which gives a blank 64×64 picture that
        // matches no question.
        BufferedImage grey = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(grey, "png", png);
        PicSearchActivity results = photograph(png.toByteArray(), true);
        assertEquals("未找到相关题目", text(results, R.id.search_notice_txt));
        assertEquals(0, results.questions.size());
        // A search with no match stores no picture record.
        assertEquals(0, DataStore.getDatasName("picrecord", results).size());
    }

    @Test
    public void aSuccessWithNoQuestionsShowsAnEmptyList() throws Exception {
        PicSearchActivity results = cropAndSearch(new Intent().setData(galleryPicture("q106.png")));
        // handleSearchResult is fed a code-200 reply with an empty list directly, which reaches
        // the success-with-nothing branch without the network.
        ReturnData<ArrayList<QuestionDetail>> none = new ReturnData<>();
        none.code = 200;
        none.setData(new ArrayList<>());
        results.handleSearchResult(none);
        assertEquals(0, ((ListView) results.findViewById(R.id.search_result_list)).getCount());
        // One picture record is stored by this point, unlike the no-match case, where none is
        // stored.
        assertEquals(1, DataStore.getDatasName("picrecord", results).size());
    }

    @Test
    public void withoutAnSdcardThePhotoIsNotKept() throws Exception {
        // With MEDIA_REMOVED the capture cannot write its file. The screen logs under its LOG_TAG,
        // the first entry must report the failed file creation, and no cropper starts.
        PhotoCamera.scene = seedImage("q106.png");
        MyCameraActivity camera = cameraWithDevice(false, true);
        camera.findViewById(R.id.camera_capture).performClick();
        // The log entry does not appear at once, so waitFor polls until any entry for the tag
        // exists, and settle then drains what follows.
        waitFor(() -> ShadowLog.getLogsForTag(MyCameraActivity.LOG_TAG).size() > 0);
        settle();
        assertTrue(ShadowLog.getLogsForTag(MyCameraActivity.LOG_TAG).get(0).msg.startsWith("failed to create file"));
        assertNull(shadowOf(camera).getNextStartedActivity());
    }

    @Test
    public void aResultChangedInItsDetailReplacesItsOwnRow() throws Exception {
        PicSearchActivity results = cropAndSearch(new Intent().setData(galleryPicture("q106.png")));
        ((ListView) results.findViewById(R.id.search_result_list)).performItemClick(null, 0, 0);
        Intent open = shadowOf(results).getNextStartedActivity();
        // The returned question is a separate object parsed from question/get, not the one already
        // in the list.
        QuestionDetail back = JSON.parseObject(api("question/get", "question_id", "" + results.questions.get(0).getId())
                .getString("data"), QuestionDetail.class);
        shadowOf(results).receiveResult(open, Activity.RESULT_OK,
                new Intent().putExtra("isRefresh", true).putExtra("position", 0).putExtra("backQuestion", back));
        // assertSame requires the list to store the backQuestion object itself at position 0,
        // rather than a copy or a reload.
        assertSame(back, results.questions.get(0));
    }

    /** Runs the queued background parses and delivers their results. */
    private static void runAll(List<Runnable> parses) {
        // A copy is walked so that parses queued while others run do not change the list being
        // iterated; clear then drops everything, and settle delivers the posted results.
        for (Runnable parse : new ArrayList<>(parses)) {
            parse.run();
        }
        parses.clear();
        settle();
    }

    @Test
    public void pastSearchesAreOpenedFromThePersonalTabAndSwipedAway() throws Exception {
        String[] pictures = {"q104.png", "q110.png"};
        String[] paths = new String[2];
        for (int i = 0; i < 2; i++) {
            // Each search returns its screen, and that screen's intent carries the photo path its
            // saved record should hold.
            paths[i] = cropAndSearch(new Intent().setData(galleryPicture(pictures[i]))).getIntent().getData().getPath();
        }
        MainActivity main = mainOnTab(4).get();
        List<Runnable> parses = new ArrayList<>();
        // From here on, every AsyncTask is queued in parses instead of running, so the test
        // decides when each row's text parse finishes.
        ShadowPausedAsyncTask.overrideExecutor(parses::add);
        main.findViewById(R.id.person_photo).performClick();
        PictureRecordActivity records = follow(main, PictureRecordActivity.class);
        ListView list = (ListView) records.findViewById(R.id.record_lv);
        // a row shows its own record's text: in a view recycled while the old row's text was parsed,
        // and after the record before it is deleted
        parses.clear();
        // The parses queued by the list's first binding are dropped by the clear above; building
        // row 1 afresh queues its own parse, and running it gives secondText.
        View second = list.getAdapter().getView(1, null, list);
        runAll(parses);
        String secondText = text(second, R.id.record_content);
        // A row-0 view is rebound to position 1 before either parse runs, so both a stale row-0
        // parse and a row-1 parse target it; after both run, it must show row 1's text.
        View recycled = list.getAdapter().getView(0, null, list);
        list.getAdapter().getView(1, recycled, list);
        runAll(parses);
        assertEquals(secondText, text(recycled, R.id.record_content));
        assertEquals(2, list.getCount());
        for (int i = 0; i < 2; i++) {
            PictureRecord record = (PictureRecord) list.getAdapter().getItem(i);
            // Records are listed newest first: row 0 holds the second search's path and row 1 the
            // first's, so opening row 0 shows question 110 and row 1 shows question 104.
            assertEquals(paths[1 - i], record.getPicPath());
            list.performItemClick(null, i, 0);
            ListView found = (ListView) follow(records, PictureRecordDetailActivity.class).findViewById(R.id.detail_lv);
            assertEquals(i == 0 ? 110 : 104, ((QuestionDetail) found.getAdapter().getItem(0)).getId());
        }
        for (int left = 1; left >= 0; left--) {
            // the swiped row's delete button
            ViewGroup row = (ViewGroup) list.getAdapter().getView(0, null, list);
            ((ViewGroup) row.getChildAt(1)).getChildAt(0).performClick();
            // Row 0 is deleted each time, which leaves one row and then none.
            assertEquals(left, list.getCount());
            if (left == 1) {
                // After the newest record is deleted, the older one moves to row 0 and must show
                // its own text, secondText, not the deleted row's.
                assertEquals(secondText, text(list.getAdapter().getView(0, null, list), R.id.record_content));
            }
        }
        // With no records left, the framelayout shows the no-data string.
        assertTrue(shows(records.findViewById(R.id.net_framelayout), records.getString(R.string.net_no_data)));
        // Reopening from the tab still finds no rows, so the deletions were stored and not only
        // removed from the adapter.
        main.findViewById(R.id.person_photo).performClick();
        assertEquals(0, ((ListView) follow(main, PictureRecordActivity.class).findViewById(R.id.record_lv)).getCount());
    }
}
