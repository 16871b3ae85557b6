package shared.device.sync.engine.core.cloud.dto;

/**
 * One place a device message's file may be uploaded to (MetaDataDto.uploadLocations). Nothing in the app
 * reads its fields, so it holds none.
 */
public final class UploadLocation {
}
