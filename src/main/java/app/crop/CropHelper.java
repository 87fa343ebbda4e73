package app.crop;

/** LoginFragment's crop helper field; the cropping itself is done on the crop screen app.picker.ImagePicker opens. */
public class CropHelper {
}
