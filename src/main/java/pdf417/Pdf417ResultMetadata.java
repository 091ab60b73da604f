package pdf417;

/**
 * Keeps only the last-segment flag; every other setter ignores its argument.
 */
public final class Pdf417ResultMetadata {
	private boolean lastSegment;

	public boolean getLastSegment() {
		return lastSegment;
	}

	public void setLastSegment(boolean lastSegment) {
		this.lastSegment = lastSegment;
	}

	public void setSegmentIndex(int segmentIndex) {
	}

	public void setFileId(String fileId) {
	}

	@Deprecated
	public void setOptionalData(int[] optionalData) {
	}

	public void setAddressee(String addressee) {
	}

	public void setSender(String sender) {
	}

	public void setFileName(String fileName) {
	}

	public void setFileSize(long fileSize) {
	}

	public void setChecksum(int checksum) {
	}

	public void setSegmentCount(int segmentCount) {
	}

	public void setTimestamp(long timestamp) {
	}
}
