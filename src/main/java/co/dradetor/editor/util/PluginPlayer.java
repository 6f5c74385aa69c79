/*
 * Keeps one player's plugin state and drives the page history. Pages are pushed on open and popped
 * on close, and the deque's head is the current page. shownPage can differ from it when a page is
 * shown without being recorded, as a name prompt is. Two sets of ExternalIgnorance reasons act as
 * flags that tell the plugin's own inventory closes from the player's, and bring a page back after
 * the player closes it. The file editor, listing modes, clipboard and preferences are plain state
 * kept here for the pages and commands.
 */
package co.dradetor.editor.util;

import co.dradetor.editor.Main;
import co.dradetor.editor.database.Preferences;
import co.dradetor.editor.gui.GUIPageType;
import co.dradetor.editor.gui.page.ExternalIgnorance;
import co.dradetor.editor.gui.pages.AdvertPage;
import co.dradetor.editor.gui.pages.ConfirmPage;
import co.dradetor.editor.gui.pages.FileViewPage;
import co.dradetor.editor.gui.pages.GUIPage;
import co.dradetor.editor.gui.pages.MainMenuPage;
import co.dradetor.editor.gui.pages.NewDirPage;
import co.dradetor.editor.gui.pages.NewFilePage;
import co.dradetor.editor.gui.pages.PremiumPage;
import co.dradetor.editor.textedit.FileEditor;
import co.dradetor.editor.textedit.FileViewManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Deque;
import java.util.EnumSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.bukkit.entity.Player;

/**
 * A player's state in the plugin: the history of GUI pages, the file being edited, the listing
 * modes and preferences.
 */
public class PluginPlayer {

    private final Main plugin;
    private final Player player;
    private final Preferences preferences = new Preferences();
    private final FileViewManager fileViewManager;
    /**
     * Returned as is by getClipBoard, so callers fill and empty it through that list.
     */
    private final List<File> clipBoard = new ArrayList<>();
    /**
     * The current page is first; a page leaves only through closePage or when the GUI closes.
     */
    private final Deque<GUIPage> pages = new LinkedList<>();
    /**
     * While one is set, closing the shown inventory is the plugin's own doing and is let be.
     */
    private final Set<ExternalIgnorance> externalIgnores = EnumSet.noneOf(ExternalIgnorance.class);
    /**
     * While one is set, a page the player closes is brought back.
     */
    private final Set<ExternalIgnorance> externalCancels = EnumSet.noneOf(ExternalIgnorance.class);
    /**
     * The page last displayed, recorded or not: the one that the player's clicks go to.
     */
    private GUIPage shownPage;
    /**
     * Non-null exactly while the player is editing a file, as isEditingFile reads it.
     */
    private FileEditor fileEditor;
    private boolean deleteMode;
    private boolean copyMode;

    public PluginPlayer(Main plugin, Player player) {
        this.plugin = plugin;
        this.player = player;
        this.fileViewManager = new FileViewManager(plugin, this);
    }

    public Player getPlayer() {
        return player;
    }

    public boolean inGUI() {
        return !pages.isEmpty();
    }

    public boolean isEditingFile() {
        return fileEditor != null;
    }

    public FileEditor getFileEditor() {
        return fileEditor;
    }

    public void setFileEditor(FileEditor fileEditor) {
        this.fileEditor = fileEditor;
    }

    /**
     * Makes the page of this type. CLOSE_PAGE closes the current page and shows the one before it,
     * CLOSE_GUI leaves the GUI; those, and the types whose pages need more than the player, give
     * null.
     */
    public GUIPage getPage(GUIPageType type) {
        switch (type) {
        case CLOSE_PAGE:
            // closePage pops the current page and calls its onClose. The page beneath is then
            // shown without pushing it again, since it is already in the history. With one page
            // left, getCurrentPage gives null and nothing is shown.
            closePage(type);
            openUndocumentedPage(getCurrentPage());
            return null;
        case CLOSE_GUI:
            // History and shownPage are emptied before the inventory closes, so inGUI is already
            // false when that close happens.
            pages.clear();
            shownPage = null;
            player.closeInventory();
            return null;
        case MAIN_MENU:
            return new MainMenuPage(this);
        case ADVERT:
            return new AdvertPage(this);
        case CONFIM:
            return new ConfirmPage(this);
        case LIST_FILE:
            return new FileViewPage(plugin, this, true);
        case ANVIL_NEWFILE:
            return new NewFilePage(this);
        case ANVIL_NEWDIR:
            return new NewDirPage(this);
        case PREMIUM:
            return new PremiumPage(this);
        default:
            return null;
        }
    }

    /**
     * Makes the page current and shows it.
     */
    public void openPage(GUIPage page) {
        if (page != null) {
            // push puts the page at the head, where getCurrentPage reads it.
            pages.push(page);
            openUndocumentedPage(page);
        }
    }

    /**
     * Shows the page without recording it, closing the inventory shown before.
     */
    public void openUndocumentedPage(GUIPage page) {
        if (page != null) {
            shownPage = page;
            // Opening the page's inventory closes the one shown before. The ignore reason marks
            // that close as the plugin's while display runs, then is taken away again.
            addExternalIgnore(ExternalIgnorance.CLICKINV_OPEN_INV);
            page.display();
            removeExternalIgnore(ExternalIgnorance.CLICKINV_OPEN_INV);
        }
    }

    /**
     * Closes the current page, whatever its type; the caller shows the page current after it.
     */
    public void closePage(GUIPageType type) {
        // pop throws NoSuchElementException on an empty history, so there must be a page to close.
        pages.pop().onClose();
    }

    public GUIPage getCurrentPage() {
        // Null when the history is empty.
        return pages.peek();
    }

    public GUIPage getShownPage() {
        return shownPage;
    }

    /**
     * Given the page a name prompt returns to. The prompt is shown unrecorded, so that page stays
     * current and is already the one a closed prompt brings back: nothing needs keeping here.
     */
    public void setAbsoluteInventory(GUIPage page) {
    }

    public void addExternalIgnore(ExternalIgnorance ignorance) {
        externalIgnores.add(ignorance);
    }

    public void removeExternalIgnore(ExternalIgnorance ignorance) {
        externalIgnores.remove(ignorance);
    }

    public boolean isExternallyIgnored() {
        // True while any reason is set; each reason is held at most once, since the sets are
        // EnumSets.
        return !externalIgnores.isEmpty();
    }

    public void addExternalCancel(ExternalIgnorance ignorance) {
        externalCancels.add(ignorance);
    }

    public void removeExternalCancel(ExternalIgnorance ignorance) {
        externalCancels.remove(ignorance);
    }

    public boolean isExternallyCancelled() {
        return !externalCancels.isEmpty();
    }

    /**
     * Pushes the chat seen so far out of the chat window.
     */
    public void clearChat() {
        // Twenty empty lines; LineEditTest's lastLines treats each empty message as the start of a
        // new print.
        for (int i = 0; i < 20; i++) {
            player.sendMessage("");
        }
    }

    public FileViewManager getFileViewManager() {
        return fileViewManager;
    }

    public boolean isDeleteMode() {
        return deleteMode;
    }

    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
    }

    public boolean isCopyMode() {
        return copyMode;
    }

    public void setCopyMode(boolean copyMode) {
        this.copyMode = copyMode;
    }

    public List<File> getClipBoard() {
        return clipBoard;
    }

    /**
     * Listing and print settings live in Preferences; these methods only pass them through.
     */
    public boolean getShowHiddenFiles() {
        return preferences.showHiddenFiles();
    }

    public void setShowHiddenFiles(boolean showHiddenFiles) {
        preferences.setShowHiddenFiles(showHiddenFiles);
    }

    public boolean getSortByName() {
        return preferences.sortByName();
    }

    public void setSortByName(boolean sortByName) {
        preferences.setSortByName(sortByName);
    }

    public int getLinesToPrint() {
        return preferences.getLinesToPrint();
    }
}
