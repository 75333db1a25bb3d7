/*
 * Pairs a thumb id with a frame id; the constructor sets both, and either can be changed later
 * through a setter or its public field.
 */
package app.model;

public class ThumbFrame{
	
	public int thumbId;
	public int FrmId;
	public ThumbFrame(int thumbId,int frameId) {
		this.thumbId=thumbId;
		FrmId=frameId;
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
