package selmevia.window;

import java.awt.Dimension;

import javax.swing.JSplitPane;

import kiwa.common.ConfigurationFile;

/**
 * Shared helpers that let RememberSize implementations store and read sizes under the same keys.
 */
public class RememberSizeUtil {
	/**
	 * Appended to the window name to form a key, e.g. "mainWidth", so renaming it orphans stored
	 * values.
	 */
	public static final String WIDTH_POSTFIX = "Width";
	public static final String HEIGHT_POSTFIX = "Height";

	/**
	 * Save the size of this object to the {@link ConfigurationFile} with the
	 * {@link RememberSize#getWindowName()} as the prefix. Typically this method
	 * is invoked when this dialog closes. It will save two keys, the width and
	 * the height:<br>
	 * <i>&lt;windowName&gt;Width</i>
	 * <br>
	 * <i>&lt;windowName&gt;Height</i><br>
	 * The file will be saved after saving the height.
	 * 
	 * @param cfg
	 *            the {@link ConfigurationFile} to save to.
	 * @param uiSection
	 *            the UI section within the {@link ConfigurationFile} to use.
	 */
	public static void saveSize(RememberSize r, ConfigurationFile cfg, String uiSection, int width, int height) {
		// Only the height write passes true, which the doc above ties to saving the file, so the
		// width is set first.
		cfg.setIntegerValue(uiSection, r.getWindowName() + RememberSizeUtil.WIDTH_POSTFIX, width, false);
		cfg.setIntegerValue(uiSection, r.getWindowName() + RememberSizeUtil.HEIGHT_POSTFIX, height, true);
	}
	
	/**
	 * Load the previously saved size of this object, if provided. A default
	 * value is provided if the {@link ConfigurationFile} does not have size
	 * information.
	 * 
	 * @param cfg
	 *            the {@link ConfigurationFile} to load from.
	 * @param uiSection
	 *            the UI section within the {@link ConfigurationFile} to use.
	 */
	public static Dimension loadSize(RememberSize r, ConfigurationFile cfg, String uiSection) {
		// Each dimension falls back to its own default, so a file holding only the width gives the
		// saved width with the default height.
		int w = cfg.getIntegerValue(uiSection, r.getWindowName() + RememberSizeUtil.WIDTH_POSTFIX, r.getDefaultWidth());
		int h = cfg.getIntegerValue(uiSection, r.getWindowName() + RememberSizeUtil.HEIGHT_POSTFIX, r.getDefaultHeight());
		return new Dimension(w, h);
	}

	/**
	 * Load the {@link ConfigurationFile} value and set the
	 * {@link JSplitPane} divider location. If the defaultLocation
	 * is negative, half of the current divider location minus the
	 * divider size is used.
	 * 
	 * @param splitName
	 *            the name to use in the config file
	 * @param split
	 *            the {@link JSplitPane} to affect
	 * @param cfg
	 *            the {@link ConfigurationFile} to load from.
	 * @param uiSection
	 *            the UI section within the {@link ConfigurationFile} to use.
	 * @param defaultLocation
	 *            the default location.
	 */
	public static int loadAndSetSplitPanelLocation(String splitName, JSplitPane split,
			ConfigurationFile cfg, String uiSection, int defaultLocation) {
		if(defaultLocation<0){
			// Subtracts before halving, with integer division: location 410 and divider size 10
			// give (410 - 10) / 2 = 200.
			defaultLocation = (split.getDividerLocation()-split.getDividerSize())/2;
		}
		int location = cfg.getIntegerValue(uiSection, splitName, defaultLocation);
		split.setDividerLocation(location);
		return location;
	}

	/**
	 * Save the current location of the supplied {@link JSplitPane} to the
	 * supplied {@link ConfigurationFile}.
	 * 
	 * @param splitName
	 *            the name to use when storing the location
	 * @param split
	 *            the {@link JSplitPane} to get the location from.
	 * @param cfg
	 *            the {@link ConfigurationFile} to save to.
	 * @param uiSection
	 *            the UI section within the {@link ConfigurationFile} to use.
	 */
	public static void saveSplitPanelLocation(String splitName,JSplitPane split, ConfigurationFile cfg,
			String uiSection) {
		int location = split.getDividerLocation();
		// Uses the bare splitName as the key, matching loadAndSetSplitPanelLocation, and passes
		// true like the height write in saveSize.
		cfg.setIntegerValue(uiSection, splitName, location, true);
	}

}
