package shared.device.sync.engine.core.cloud.dto;

/**
 * A file attached to a device message's metadata (MetaDataDto.attachment). Nothing in the app reads its
 * fields, so it holds none.
 */
public final class FileAttachment {
}
