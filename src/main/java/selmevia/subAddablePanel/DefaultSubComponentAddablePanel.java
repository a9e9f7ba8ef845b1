/*
 * Lays added components in one BoxLayout row or column. It pins the view panel's preferred,
 * minimum and maximum size to their combined extent along that axis. Changing the axis rebuilds
 * the layout and recomputes that size.
 */
package selmevia.subAddablePanel;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class DefaultSubComponentAddablePanel extends AbstractSubComponentAddablePanel {

	public static int X_AXIS = BoxLayout.X_AXIS;
	public static int Y_AXIS = BoxLayout.Y_AXIS;
	protected int alignAxis = X_AXIS;

	public DefaultSubComponentAddablePanel() {
		super();
	}

	/**
	 * Runs from the superclass constructor before alignAxis is initialised, so it reads the
	 * default 0, which equals BoxLayout.X_AXIS.
	 */
	protected void createContainer() {
		container = new JPanel();
		container.setLayout(new BoxLayout(container, alignAxis));
	}

	public int getAlignAxis() {
		return alignAxis;
	}

	public void setAlignAxis(int alignAxis) {
		if (alignAxis != X_AXIS && alignAxis != Y_AXIS) {
			alignAxis = X_AXIS;
		}
		if (this.alignAxis == alignAxis) {	// if new align direction is the same as current, don't proceed
			return;
		}
		this.alignAxis = alignAxis;
		if (container != null) {
			container.setLayout(new BoxLayout(container, this.alignAxis));
			resizeContainer();
			this.revalidate();
		}
	}

	protected void resizeContainer() {
		if( container == null ){
			return;
		}
	
		Component[] c = container.getComponents();
		int w = 0, h = 0;
		// In a row, fixed widths add up and the height is the tallest fixed height, so 100x40 and
		// 60x50 give 160x50. A column uses every child's preferred size instead.
		if( alignAxis == X_AXIS ){
			for( int i = 0; i < c.length; i++ ){
				if( !(c[i] instanceof AddableComponent ) ){
					continue;
				}
				AddableComponent ac = (AddableComponent)c[i];
				w += ac.getFixedWidth();
				if( ac.getFixedHeight() > h ){
					h = ac.getFixedHeight();
				}
			}
		}
		else{
			for( int i = 0; i < c.length; i++ ){
				Dimension d = c[i].getPreferredSize();
				h += d.height;
				if( d.width > w ){
					w = d.width;
				}
			}
		}
		
		Dimension d = new Dimension( w, h );
		container.setPreferredSize(d);
		container.setMaximumSize(d);
		container.setMinimumSize(d);
	}
}
