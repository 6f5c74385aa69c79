/*
 * Drives the editor's chest menus as player alex through ServerTest's helpers, and checks each
 * page by its plain title and item names after every click and tick. The tests follow one path.
 * /editor opens Main Menu, and slot 13 there opens an Advert whose countdown must run out before
 * it leads to Confirm. On Confirm, four toggled buttons open the file list of plugins/.
 */
package co.dradetor.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryType;
import org.junit.Test;

public class MenuTest extends ServerTest {

    @Test
    public void exitAndEscapeLeaveTheGuiAndPreferencesShowTheUpgradePage() {
        command("editor");
        click(0);
        assertNotNull("a click takes nothing out of a page", open().getItem(0));
        // Slot 16 of Main Menu leads to Upgrade, and Upgrade's slot 13 leads back to Main Menu.
        click(16);
        assertEquals("Editor > Upgrade", title());
        click(13);
        assertEquals("Editor > Main Menu", title());
        // Slot 18 exits the menu. With nothing else open, open() falls back to alex's own
        // inventory, so type PLAYER means the GUI is gone.
        click(18);
        assertEquals(InventoryType.PLAYER, open().getType());
        assertFalse(pluginPlayer(alex).inGUI());
        command("editor");
        // Closing the inventory, as Escape does, must also clear the GUI state. The tick lets work
        // due on the next tick finish before the checks.
        alex.closeInventory();
        server.tick(1);
        assertEquals(InventoryType.PLAYER, open().getType());
        assertFalse(pluginPlayer(alex).inGUI());
        // A later /editor must open the menu again. StartTest shows the command is refused while
        // inGUI is still set.
        command("editor");
        assertEquals("Editor > Main Menu", title());
    }

    @Test
    public void advertCountsDownOnceASecondThenProceedsToConfirm() {
        command("editor");
        click(13);
        assertEquals("Editor > Advert", title());
        assertEquals("Please wait 5 more seconds...", name(13));
        // At 20 ticks a second the label drops by one; 80 more ticks bring it to 0 at 100 ticks.
        server.tick(20);
        assertEquals("Please wait 4 more seconds...", name(13));
        server.tick(80);
        assertEquals("Please wait 0 more seconds...", name(13));
        // At 0 the button still does nothing. It becomes the proceed button only one second later,
        // so the wait before Confirm is 120 ticks.
        click(13);
        assertEquals("Editor > Advert", title());
        server.tick(20);
        assertEquals("Click to proceed!", name(13));
        click(13);
        assertEquals("Editor > Confirm", title());
    }

    @Test
    public void countdownStopsWhenTheAdvertIsLeft() {
        command("editor");
        click(13);
        // Escape mid-countdown, then 200 ticks (past the 120 the countdown needs) must pass
        // without any page reopening.
        alex.closeInventory();
        server.tick(200);
        assertEquals(InventoryType.PLAYER, open().getType());
    }

    @Test
    public void confirmButtonsToggleAndTheFourthGreenOpensTheFileList() {
        command("editor");
        click(13);
        server.tick(120);
        // Slot 13 leaves the advert and slot 10 turns on the first Confirm button. Durabilities 5
        // and 14 are its two states, and each click swaps them.
        click(13, 10);
        assertEquals(5, open().getItem(10).getDurability());
        assertEquals("Confirmed", name(10));
        click(10);
        assertEquals(14, open().getItem(10).getDurability());
        // Slot 4 returns to the advert, whose slot 13 then leads straight on to Confirm. With 10,
        // 12 and 14 on, 16 is the fourth, and it opens the list.
        click(4);
        assertEquals("Editor > Advert", title());
        click(13, 10, 12, 14);
        assertEquals("Editor > Confirm", title());
        click(16);
        assertEquals("Editor > plugins/", title());
    }

    @Test
    public void renameAndCopyModeShowTheUpgradePageWhoseGoldGoesBackToTheList() throws Exception {
        // The file is created first, so it already exists when /editor reaches the list.
        new java.io.File(plugins, "a.txt").createNewFile();
        openFileList();
        // A right click on a file shows Upgrade, and so does slot 13 of the list. Upgrade's gold
        // at slot 13 returns to plugins/ each time.
        alex.click(slotOf("a.txt"), ClickType.RIGHT);
        assertEquals("Editor > Upgrade", title());
        click(13);
        assertEquals("Editor > plugins/", title());
        click(13);
        assertEquals("Editor > Upgrade", title());
        click(13);
        assertTrue(slotOf("a.txt") >= 0);
    }
}
