/*
 * Describes a track by its sample MIME type, which CodecDetails compares against.
 */
package media;

public class TrackFormat {
    public String sampleMimeType;
}
