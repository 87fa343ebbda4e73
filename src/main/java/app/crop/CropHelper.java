package app.crop;

/** LoginFragment's crop helper field; the cropping itself is done by app.picker.ImagePicker. */
public class CropHelper {
}
