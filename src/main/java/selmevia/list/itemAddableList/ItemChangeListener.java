package selmevia.list.itemAddableList;

/**
 * 清單移除與編輯事件處理器
 */
public interface ItemChangeListener
{
    /**
     * Called after the element has left the list, and never for a null element.
     */
    public void removeItem(Object obj);

    /**
     * 在使用者按下替換按鈕後，如果替換成功會發出此事件。
     * @param oldItem 舊元素
     * @param newItem 新元素
     */
    public void modifyItem(Object oldItem, Object newItem);

    public boolean needRemove(Object obj);

    /**
     * @param newItem 新元素
     * @param oldItem 舊元素
     * @return true 表示新元素要替換舊元素，false 表示不替換。
     */
    public boolean needModifyItem(Object newItem, Object oldItem);
}
