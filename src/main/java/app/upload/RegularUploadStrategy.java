/*
 * FileUploader that only directs uploads to the "/uploads/regular" directory and passes its tag to
 * the superclass.
 */
package app.upload;

public final class RegularUploadStrategy extends FileUploader {
    @Override
    public final String getDirectoryName() {
        return "/uploads/regular";
    }

    public RegularUploadStrategy(String tag) {
        super(tag);
    }
}
