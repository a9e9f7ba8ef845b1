package selmevia.window;

import kiwa.common.ConfigurationFile;

/**
 * An object which will have a specific size, yet that size may or may not be
 * remembered via a configuration file.
 * 
 */
public interface RememberSize {
	/**
	 * The name associated with this object in the configuration file. This will
	 * be used to create the keys.
	 */
	public String getWindowName();

	/** The width this object defaults to. */
	public int getDefaultWidth();

	/** The height this object defaults to. */
	public int getDefaultHeight();

	/**
	 * Save the size of this object to the {@link ConfigurationFile}. Typically
	 * this method is invoked when this window closes.
	 * 
	 * @param cfg
	 *            the {@link ConfigurationFile} to save to.
	 * @param uiSection
	 *            the UI section within the {@link ConfigurationFile} to use.
	 */
	public void saveSize(ConfigurationFile cfg, String uiSection);

	/**
	 * Load the previously saved size of this object, if provided, and apply
	 * it. A default value is provided if the {@link ConfigurationFile} does not
	 * have size information.
	 * 
	 * @param cfg
	 *            the {@link ConfigurationFile} to load from.
	 * @param uiSection
	 *            the UI section within the {@link ConfigurationFile} to use.
	 */
	public void loadAndSetSize(ConfigurationFile cfg, String uiSection);
}
