package app.model;

/**
 * Pairs a thumbnail id with a frame id; both fields are public and can change after construction.
 */
public class ThumbFrame{
	
	public int thumbId;
	public int FrmId;
	public ThumbFrame(int id,int FrameId) {
		thumbId=id;
		FrmId=FrameId;
		}

	public int getFrmId() {
		return FrmId;
	}
	public int getThumbId() {
		return thumbId;
	}
	public void setFrmId(int frmId) {
		FrmId = frmId;
	}
	public void setThumbId(int thumbId) {
		this.thumbId = thumbId;
	}
}
