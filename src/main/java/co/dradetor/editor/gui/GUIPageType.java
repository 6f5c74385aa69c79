package co.dradetor.editor.gui;

//Types of pages shown in the GUI
public enum GUIPageType {
    /**
     * Ordinal values follow declaration order, so reordering constants changes them.
     */
    CLOSE_PAGE,
    CLOSE_GUI,
    /* Somewhat generic pages */
    MAIN_MENU,
    CONFIM,
    LIST_FILE,
    //NEWFILE
    ANVIL_NEWFILE,
    NEW_FILE_CONFIRMATION,
    //MKDIR
    ANVIL_NEWDIR,
    NEW_DIR_CONFIRMATION,
    //FILE DELETION
    CONFIRM_DELETE_PAGE,
    DELETE_SUCCESS,
    PREMIUM,
    CLDFIRE,
    DRADETOR,
    ADVERT
}
