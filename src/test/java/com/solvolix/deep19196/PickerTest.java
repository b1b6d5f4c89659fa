/*
 * Checks the three pickers DialogManager offers once a player is logged in: date wheels, province
 * and city wheels, and a camera-or-album chooser. Each dialog answers through the callback passed
 * in, collected in got, and the final assertion checks values and order together, so a cancel that
 * answered would shift the list. top, click and find are AccountCenterTest's static helpers.
 */
package com.solvolix.deep19196;

import static com.solvolix.deep19196.AccountCenterTest.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.solvolix.deep19196.callback.function.ChoosePhotoFromCallBack;
import com.solvolix.deep19196.callback.function.SelectAddressCallBack;
import com.solvolix.deep19196.constant.ResponseConstants;
import com.solvolix.deep19196.manager.DialogManager;
import com.solvolix.deep19196.widget.selectzoneutils.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class PickerTest extends SdkTestBase {

    private final List<Object> got = new ArrayList<>();
    private final DialogManager dm = DialogManager.getInstance();

    @Before
    public void login() throws Exception {
        loggedInAs("player01", "secret01");
    }

    @Test
    public void datePickerAnswersTheTurnedDateWithinTheMonth() {
        dm.showSelectDataDialog(activity, "10001", got::add);
        // Confirming untouched wheels answers the default date.
        click(top(), "btn_wheel_confirm");
        dm.showSelectDataDialog(activity, "10001", got::add);
        View root = top();
        ((WheelView) find(root, "wheel_third")).setCurrentItem(30); // the 31st
        ((WheelView) find(root, "wheel_first")).setCurrentItem(100); // 2000
        ((WheelView) find(root, "wheel_second")).setCurrentItem(1); // February of a leap year
        // The day is turned to its last item before the year and month change; the answer keeps
        // the day within the chosen month, so the 31st becomes the 29th.
        click(root, "btn_wheel_confirm");
        dm.showSelectDataDialog(activity, "10001", got::add);
        // Cancel answers nothing, so only two dates are collected.
        click(top(), "btn_wheel_cancel");
        assertEquals("[1990-01-01, 2000-02-29]", got.toString());
    }

    @Test
    public void regionPickerPreselectsTheLocationAndFollowsTheProvince() {
        SelectAddressCallBack answer = (province, city) -> got.add(province + "/" + city);
        // The location string preselects its province and city, so confirming untouched wheels
        // answers them.
        dm.showSelectAddressDialog(activity, "吉林长春", answer);
        click(top(), "btn_wheel_confirm");
        dm.showSelectAddressDialog(activity, "广东深圳", answer);
        View root = top();
        WheelView province = find(root, "wheel_first");
        province.setCurrentItem(province.getCurrentItem() - 1); // 广东 -> 湖南, its first city
        // Turning the province resets the city wheel, so the answer is that province's first city.
        click(root, "btn_wheel_confirm");
        // A null location is accepted, and cancel answers nothing.
        dm.showSelectAddressDialog(activity, null, answer);
        click(top(), "btn_wheel_cancel");
        assertEquals("[吉林/长春, 湖南/长沙]", got.toString());
    }

    @Test
    public void photoSourceStartsCameraOrAlbumForResult() {
        ChoosePhotoFromCallBack answer = got::add;
        dm.showChoosePhotoFromDialog(activity, answer);
        // Camera and album each answer true and start an activity for result under their own
        // request code.
        click(top(), "btn_photo_camera");
        IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(ResponseConstants.EDIT_PHOTO_CAMERA, camera.requestCode);
        dm.showChoosePhotoFromDialog(activity, answer);
        click(top(), "btn_photo_album");
        IntentForResult album = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        assertEquals(ResponseConstants.EDIT_PHOTO_PICKPHOTO, album.requestCode);

        dm.showChoosePhotoFromDialog(activity, answer);
        // The cancel button and the back key each answer false.
        click(top(), "btn_photo_cancel");
        dm.showChoosePhotoFromDialog(activity, answer);
        ShadowDialog.getLatestDialog().cancel(); // back key
        // no camera app on the device
        shadowOf(activity.getApplication()).checkActivities(true);
        dm.showChoosePhotoFromDialog(activity, answer);
        // With activity checks on no app resolves the capture intent, so the camera choice answers
        // false.
        click(top(), "btn_photo_camera");
        assertEquals("[true, true, false, false, false]", got.toString());
    }
}
