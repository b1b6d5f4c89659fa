/*
 * Receives a photo-choice outcome as one boolean, with no image data passed.
 */
package com.solvolix.deep19196.callback.function;

public interface ChoosePhotoFromCallBack {

    void onChooseResult(boolean isSuccess);

}
