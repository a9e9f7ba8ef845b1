/*
 * Lets the panel key each component and read its fixed size.
 */
package selmevia.subAddablePanel;

public interface AddableComponent {

	public abstract String getKey();

	public abstract void setKey(String key);
	
	public abstract int getFixedWidth();
	
	public abstract int getFixedHeight();
}
