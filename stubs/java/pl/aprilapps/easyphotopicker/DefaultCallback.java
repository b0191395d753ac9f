// Stand-in for EasyImage's DefaultCallback (not served here): only onImagesPicked must be written;
// an error or a cancel does nothing by default.
package pl.aprilapps.easyphotopicker;

import android.support.annotation.NonNull;

import java.io.File;
import java.util.List;

public abstract class DefaultCallback implements EasyImage.Callbacks {

    @Override
    public abstract void onImagesPicked(@NonNull List<File> imageFiles, EasyImage.ImageSource source, int type);

    @Override
    public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
    }

    @Override
    public void onCanceled(EasyImage.ImageSource source, int type) {
    }
}
