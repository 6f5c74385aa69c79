/*
 * GUI actions and pages that a PluginPlayer can flag; the pages below pass ADVERT and
 * DELETE_SUCCESS to its ignore and cancel lists.
 */
package co.dradetor.editor.gui.page;

public enum ExternalIgnorance {
    CLICKINV_OPEN_INV,
    CLICKINV_DISPLAY_INVENTORY,
    LIST_FILE,
    PAGE_INVENTORY_CLICK,
    NEW_FILE,
    NEW_FILE_CONFIRMATION,
    NEW_DIR,
    NEW_DIR_CONFIRMATION,
    CONFIRM_DELETE,
    DELETE_SUCCESS,
    RENAME,
    RENAME_SUCCESS,
    BOOK_EDIT,
    BOOK_RETURN_GUI, PREFERENCES, ADVERT
    ;
}
