package MDS.GUI.Maps;

import static MDS.testutil.GuiDriver.answer;
import static MDS.testutil.GuiDriver.answerMessage;
import static MDS.testutil.GuiDriver.find;
import static MDS.testutil.GuiDriver.onEdt;
import static MDS.testutil.GuiDriver.press;
import static MDS.testutil.GuiDriver.selectTab;
import static MDS.testutil.GuiDriver.type;
import static MDS.testutil.GuiDriver.window;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import MDS.FileManager.FileManagerIO;
import MDS.GUI.GUIManager;
import MDS.GUI.Links.UIMapLink;
import MDS.GUI.Nodes.MapNodeView;
import MDS.GUI.SearchResults;
import MDS.GUI.TrapDisplay.TrapDisplayOptionsModel;
import MDS.Nodes.HardwarePropertiesV1;
import MDS.testutil.TestNetwork;

import java.awt.Component;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Maps as the map window shows them (run under Xvfb): nodes and links drawn on the map canvas,
 * saved and read back, selected with the mouse, deleted with the Delete key, found by name; the
 * map library, the map window's menus and tab pop-up, display options and trap display options.
 */
public class MapsTest {
	/**
	 * The single GUIManager built in setup. Tests reach the user's map list, open maps and open
	 * dialogs through it.
	 */
	private static GUIManager gui;
	private static String alpha, beta;
	/**
	 * Shared Robot for real mouse and key input. Its 20 ms auto delay spaces out every generated
	 * event.
	 */
	private static Robot robot;

	@BeforeClass
	public static void startProgram() throws Exception {
		// Removes a Lab.map left by an earlier run, since the library test creates a map of that
		// name through New Map... and reads it back.
		new File("maps/Lab.map").delete();
		Properties p = TestNetwork.prepareFiles();
		TestNetwork.start(p);
		alpha = TestNetwork.addNode("127.0.0.1", new HardwarePropertiesV1(), false, false);
		beta = TestNetwork.addNode("127.0.0.2", new HardwarePropertiesV1(), false, false);
		// The Login reply is arranged before the GUIManager is constructed, so the Login dialog
		// raised while it starts up is answered.
		answer("Login", "Login");
		gui = new GUIManager(p);
		// Nodes reach the GUI asynchronously, so setup polls every 100 ms until both map node
		// models exist. Otherwise newMapWithNodes could be handed null models.
		while (GUIManager.getMapNodeModel(alpha) == null || GUIManager.getMapNodeModel(beta) == null)
			Thread.sleep(100);
		selection();
		robot = new Robot();
		robot.setAutoDelay(20);
	}

	@AfterClass
	public static void defaultTrapDisplay() {
		new File("TrapDisplay.nvf").delete(); // the next start writes the defaults again
	}

	@Test(timeout = 60000)
	public void mapWithTwoNodesAndALinkReopensTheSame() throws Exception {
		MapUI map = newMapWithNodes("Saved");
		MapNodeView a = map.getDocument().findNode(alpha), b = map.getDocument().findNode(beta);
		// draw the link from port to port, then accept the New Link dialog
		answer("New Link", "OK");
		// Drags with the real mouse from alpha's port label to beta's. The New Link answer set up
		// just above accepts the dialog this drag raises.
		drag(map.getView(), a.getPortLabel().getLocation(), b.getPortLabel().getLocation());
		// The link is added only after the dialog closes, so the test waits for it. Saving any
		// earlier would store a map with no links.
		while (map.getDocument().getAllLinks().size() == 0)
			Thread.sleep(100);
		map.getControl().saveMap();

		// Reopening builds a new MapUI from the file, so every check below compares the reopened
		// document with the one that was drawn.
		MapUIDocument doc = reopen(new File("maps/Saved.map")).getDocument();
		assertEquals(a.getLocation(), doc.findNode(alpha).getLocation());
		assertEquals(b.getLocation(), doc.findNode(beta).getLocation());
		LinkedList links = doc.getAllLinks();
		assertEquals(1, links.size());
		UIMapLink link = (UIMapLink) links.get(0);
		// assertSame proves that the link's ports resolve to the reopened node objects themselves,
		// not to other instances.
		assertSame(doc.findNode(alpha), link.getFromPort().getParentNode());
		assertSame(doc.findNode(beta), link.getToPort().getParentNode());
	}

	@Test(timeout = 60000)
	public void clickSelectsANodeAndDeleteRemovesIt() throws Exception {
		MapUI map = newMapWithNodes("Delete");
		MapNodeView a = map.getDocument().findNode(alpha);
		// Clicks just inside the node's left edge, 6 px above its port label, so the click lands
		// on the node body rather than on the port that starts a link drag.
		click(map.getView(), new Point(a.getLeft() + 2, a.getPortLabel().getTop() - 6));
		assertSame(a, map.getView().getSelection().getPrimarySelection());

		answer("Deleting Node", "Yes", "No"); // from the map, but not from the network
		// The key goes to the map window that has focus, which newMapWithNodes brought to the
		// front.
		robot.keyPress(KeyEvent.VK_DELETE);
		robot.keyRelease(KeyEvent.VK_DELETE);
		// The node is removed only after both dialogs are answered, so the test polls for it.
		// Afterwards only beta is left on the map.
		while (map.getDocument().findNode(alpha) != null)
			Thread.sleep(100);
		assertEquals(1, map.getDocument().getAllNodes().size());
	}

	@Test(timeout = 60000)
	public void findByNameZoomsToTheNode() throws Exception {
		final MapUI map = newMapWithNodes("Find");
		final MapNodeView b = map.getDocument().findNode(beta);
		// Find by name runs entirely on the event thread. It sets the name, presses Go, and fires
		// the ACTIVATED hyperlink event that clicking the search result would, with the node
		// identifier as the event's description.
		onEdt(() -> {
			Window frame = SwingUtilities.getWindowAncestor(map);
			((JTextField) find(frame, JTextField.class, "Enter Device Name")).setText(b.getName());
			((AbstractButton) find(frame, AbstractButton.class, "Go")).doClick();
			SearchResults results = (SearchResults) find(null, SearchResults.class, null);
			results.hyperlinkUpdate(new HyperlinkEvent(results, HyperlinkEvent.EventType.ACTIVATED, null,
				b.getIdentifier()));
			return null;
		});
		MapUIView view = map.getView();
		// The view zooms toward the node over time, so the test waits until the scale passes 4.36
		// before reading the view position.
		while (view.getScale() < 4.36)
			Thread.sleep(100);
		Point pos = view.getViewPosition();
		// The node's top-left corner must lie in the visible extent: at or past the view position,
		// and short of the position plus the extent's width and height.
		assertTrue(pos + " should show " + b.getLocation(), b.getLeft() >= pos.x && b.getTop() >= pos.y
			&& b.getLeft() < pos.x + view.getExtentSize().width && b.getTop() < pos.y + view.getExtentSize().height);
	}

	@Test(timeout = 60000)
	public void mapLibraryCreatesEditsViewsImportsAndKeepsOpenMaps() throws Exception {
		File lab = new File("maps/Lab.map");
		Window sel = selection();
		// New Map... opens Map Properties. The first text field gets the name Lab, and OK writes
		// maps/Lab.map, whose stored name read then checks.
		press(sel, "New Map...");
		Window props = window("MDS NETview - Map Properties");
		type(props, JTextField.class, null, "Lab");
		press(props, "OK");
		assertEquals("Lab", read(lab).name);

		select(sel, lab);
		press(sel, "Edit Map");
		props = window("MDS NETview - Map Properties");
		// The field is picked by its current empty text, so the name field typed into earlier is
		// not matched again.
		type(props, JTextField.class, "", "Bench radios"); // Description
		press(props, "OK");
		assertEquals("Bench radios", read(lab).notes);

		select(sel, lab);
		// View Map(s) opens the selected map, so isMapOpen must hold for the attributes read back
		// from the file.
		press(sel, "View Map(s)");
		assertTrue(gui.isMapOpen(read(lab)));

		sel = selection();
		select(sel, lab);
		// Deleting an open map is refused. The Yes to the confirmation is arranged first, the "Map
		// is open" message is then dismissed, and the file must still exist.
		answer("Confirm Delete Map", "Yes");
		press(sel, "Delete Map");
		answerMessage("Map is open");
		assertTrue(lab.exists());

		// a copy elsewhere is added as the file chosen, not as the path stored in it
		File site = new File("elsewhere/Site.map").getAbsoluteFile();
		site.getParentFile().mkdirs();
		Files.copy(lab.toPath(), site.toPath(), StandardCopyOption.REPLACE_EXISTING);
		gui.getUser().mapFiles.removeAll(Collections.singleton(site)); // imported by earlier runs
		press(sel, "Import Map");
		// choose approves the copy in the Import Map file chooser. The last check reads the copy
		// itself, so its stored file must be site and not the Lab.map it was copied from.
		choose(site);
		assertTrue(gui.getUser().mapFiles.contains(site));
		assertEquals(site, read(site).file);
	}

	@Test(timeout = 60000)
	public void gridAndLayersChosenInDisplayOptionsComeBackWithTheMapSavedAs() throws Exception {
		MapUI map = newMapWithNodes("Options");
		MapUIDocument doc = map.getDocument();
		// The link is added straight to the document in the All Links layer, so hiding links can
		// be checked without drawing one.
		onEdt(() -> {
			doc.addLink(new UIMapLink(map, doc.findNode(alpha).getPortLabel(), doc.findNode(beta).getPortLabel(), false),
				"All Links");
			return null;
		});
		pick(map.getToolbar(), "Display Options");
		Window options = window("Display Options");
		selectTab(options, "Map Options");
		// Configure opens the grid dialog. The Width field is the first text field found, and the
		// Height field is found by its current text, 50.
		press(options, "Configure");
		Window grid = window("Configure Grid");
		type(grid, JTextField.class, null, "40"); // Width
		type(grid, JTextField.class, "50", "25"); // Height
		press(grid, "OK");
		// Each press toggles a check box: the grid on, the links layer off, and trap information
		// on. The hit test at the end depends on links being hidden.
		press(options, "Show Grid");
		selectTab(options, "Link Options");
		press(options, "Show Links");
		selectTab(options, "Trap Display");
		press(options, "Show Trap Information On Map");
		press(options, "OK");

		File renamed = new File("maps/Renamed.map").getAbsoluteFile();
		// Save As writes to the chosen file. Reopening that file proves the grid, layer and alarm
		// settings are stored in the file itself.
		pick(map.getToolbar(), "Save As...");
		choose(renamed);
		MapUI back = reopen(renamed);
		// The reopened map's name is the new file name with its extension.
		assertEquals("Renamed.map", back.getMyName());
		// A 40 px width gives vertical lines at x 40 and 80 within the first 100 px. A 25 px
		// height gives horizontal lines at 25, 50, 75 and 100.
		assertEquals("[40, 80]", gridLines(back.getView(), true).toString());
		assertEquals("[25, 50, 75, 100]", gridLines(back.getView(), false).toString());
		assertTrue(back.showAlarms());
		UIMapLink link = (UIMapLink) back.getDocument().getAllLinks().get(0);
		// Picking at the centre of the link's bounds must return nothing while the links layer is
		// hidden.
		assertNull("links layer hidden", back.getView().pickDocObject(
			new Point(link.getLeft() + link.getWidth() / 2, link.getTop() + link.getHeight() / 2), false));
	}

	@Test(timeout = 60000)
	public void tabMenuDetachesOneMapAndClosesAnotherForGood() throws Exception {
		MapAttributes[] two = { attributes("Kept"), attributes("Closed") };
		// Both maps are opened by one addMaps call. After the detach item, the first map must sit
		// in its own showing frame, and the second map's frame must list only one map.
		MapUI[] maps = onEdt(() -> gui.addMaps(two, null));
		pick(maps[0].getView().getTabMenu(), "Open This Map In A New Window");
		assertNotSame(maps[0].getFrame(), maps[1].getFrame());
		assertTrue(maps[0].getFrame().isShowing());
		assertEquals(1, maps[1].getFrame().getMapList().size());

		// The file is deleted first, so the later wait can see Close Map write it again. The Yes
		// to Closing Map is arranged before the menu click.
		two[1].file.delete();
		answer("Closing Map", "Yes");
		pick(maps[1].getView().getTabMenu(), "Close Map");
		assertFalse("still open", gui.isMapOpen(two[1]));
		// The test polls until the saved file reappears, then deletes the map from the library.
		while (!two[1].file.exists())
			Thread.sleep(100);
		Window sel = selection();
		select(sel, two[1].file);
		answer("Confirm Delete Map", "Yes");
		// Delete Map removes the closed map's file, and the last loop waits until it is gone.
		press(sel, "Delete Map");
		while (two[1].file.exists())
			Thread.sleep(100);
	}

	@Test(timeout = 60000)
	public void nodesSelectedInTheNetworkDisplayArePlacedOnTheChosenMap() throws Exception {
		MapAttributes net = attributes("Network");
		// The map is written to disk, then added to the user's map list only if it is absent,
		// because the list keeps entries from earlier runs.
		FileManagerIO.saveFile(net.file, net);
		if (!gui.getUser().mapFiles.contains(net.file))
			gui.getUser().mapFiles.add(net.file);
		onEdt(() -> {
			gui.showNetworkDisplay();
			return null;
		});
		Window display = window("Global Network Display");
		// Select All followed by Add Selected Nodes to a Map opens Map Selection. Choosing the
		// Network file and pressing OK must place both nodes on that map.
		press(display, "Select All");
		press(display, "Add Selected Nodes to a Map");
		Window add = window("Map Selection");
		select(add, net.file);
		press(add, "OK");
		MapUIDocument doc = gui.getMapUI(net).getDocument();
		assertNotNull(doc.findNode(alpha));
		assertNotNull(doc.findNode(beta));
	}

	@Test(timeout = 60000)
	public void trapDisplayOptionsOutliveAMapLoadAndAreSavedWithTheMap() throws Exception {
		// The trap options are opened from the Traps map's toolbar, and the Minor and Info trap
		// boxes are toggled off.
		pick(open(attributes("Traps")).getToolbar(), "Trap Display Options");
		Window options = window("Trap Display Options");
		press(options, "Minor Traps");
		press(options, "Info Traps");
		press(options, "OK");
		// isTrapViewable is static, so opening another map must leave the two levels checked as
		// false still hidden and level 4 still shown.
		MapUI loaded = open(attributes("Loaded"));
		assertFalse(TrapDisplayOptionsModel.isTrapViewable(3));
		assertFalse(TrapDisplayOptionsModel.isTrapViewable(1));
		assertTrue(TrapDisplayOptionsModel.isTrapViewable(4));

		pick(loaded.getToolbar(), "Save");
		// viewInfo is set to true by hand, so only reading TrapDisplay.nvf again can make it
		// false. That proves Save wrote the options file.
		TrapDisplayOptionsModel.viewInfo = true;
		TrapDisplayOptionsModel.loadModel(); // from TrapDisplay.nvf
		assertFalse(TrapDisplayOptionsModel.viewInfo);
	}

	@Test(timeout = 60000)
	public void editMapPropertiesKeepsTheTrapInformationShown() throws Exception {
		// Show Trap Information On Map is turned on first. Pressing OK in Edit Map Properties must
		// not turn it off.
		new File("maps").mkdirs();
		MapUI map = open(attributes("Props"));
		pick(map.getToolbar(), "Display Options");
		Window options = window("Display Options");
		selectTab(options, "Trap Display");
		press(options, "Show Trap Information On Map");
		press(options, "OK");
		assertTrue(map.showAlarms());

		pick(map.getView().getMapMenu(), "Edit Map Properties");
		press(window("MDS NETview - Map Properties"), "OK");
		assertTrue(map.showAlarms());
	}

	/**
	 * Builds attributes for maps/<name>.map without writing anything to disk.
	 */
	private static MapAttributes attributes(String name) {
		MapAttributes attrs = new MapAttributes();
		attrs.name = name;
		attrs.file = new File("maps/" + name + ".map");
		return attrs;
	}

	/** Opens the map in a new window as View Map(s) does. */
	private static MapUI open(MapAttributes attrs) throws Exception {
		// addMaps runs on the event thread and returns one MapUI per attribute set. This takes the
		// only one.
		return onEdt(() -> gui.addMaps(new MapAttributes[] { attrs }, null)[0]);
	}

	private static MapUI reopen(File file) throws Exception {
		return open(read(file));
	}

	private static MapAttributes read(File map) throws Exception {
		// Reads the saved file as a MapAttributes. A file that holds another type fails here with
		// a ClassCastException.
		return (MapAttributes) FileManagerIO.openFile(map);
	}

	/** A new map in its own window with both nodes placed as Add Nodes To Map places them. */
	private static MapUI newMapWithNodes(String name) throws Exception {
		// Alpha is placed at (60, 80) and beta at (300, 200). The window is raised so Robot input
		// reaches it. waitForIdle and a 500 ms pause then let it settle before screen coordinates
		// are used.
		new File("maps").mkdirs();
		MapUI m = open(attributes(name));
		onEdt(() -> {
			m.getView().placeNode(new MapNodeView(GUIManager.getMapNodeModel(alpha)), new Point(60, 80));
			m.getView().placeNode(new MapNodeView(GUIManager.getMapNodeModel(beta)), new Point(300, 200));
			SwingUtilities.getWindowAncestor(m).toFront();
			return null;
		});
		robot.waitForIdle();
		Thread.sleep(500);
		return m;
	}

	/** The Map Selection window, shown as the home window's Maps button shows it. */
	private static Window selection() throws Exception {
		onEdt(() -> {
			gui.showMapSelectionDialog();
			return null;
		});
		return window("MDS NETview - Map Selection");
	}

	private static void select(Window w, File map) throws Exception {
		JList list = find(w, JList.class, null);
		onEdt(() -> {
			// setSelectedValue finds the entry by equals, so the list must hold File objects equal
			// to the argument. The false argument means the list is not scrolled.
			list.setSelectedValue(map, false);
			return null;
		});
	}

	/** Chooses the file in the file chooser that shows next and approves it. */
	private static void choose(File file) throws Exception {
		JFileChooser shown;
		// The chooser appears only after the caller's action, so this polls every 100 ms until
		// find returns one.
		while ((shown = find(null, JFileChooser.class, null)) == null)
			Thread.sleep(100);
		JFileChooser chooser = shown;
		onEdt(() -> {
			chooser.setSelectedFiles(new File[] { file });
			chooser.approveSelection();
			return null;
		});
		onEdt(() -> null); // the caller has gone on past the chooser
	}

	/** Clicks the item with this text in a menu bar or pop-up menu. */
	private static void pick(MenuElement menu, String text) throws Exception {
		JMenuItem item = item(menu, text);
		assertNotNull(text, item);
		// doClick is posted rather than called, so a modal dialog opened by the item cannot block
		// this thread. The empty onEdt then waits until the event thread has reached the click.
		SwingUtilities.invokeLater(item::doClick);
		onEdt(() -> null);
	}

	private static JMenuItem item(MenuElement menu, String text) {
		// Depth-first search. It returns the element itself if it is a menu item with exactly this
		// text, otherwise the first match among its sub-elements, or null when there is none.
		if (menu instanceof JMenuItem && text.equals(((JMenuItem) menu).getText()))
			return (JMenuItem) menu;
		for (MenuElement e : menu.getSubElements()) {
			JMenuItem found = item(e, text);
			if (found != null)
				return found;
		}
		return null;
	}

	/**
	 * Where the view, at scale 1 from the map's origin, draws grid lines within the first 100 px:
	 * the x of the lines down (across 12 px from the top), else the y of the lines across.
	 */
	private static List<Integer> gridLines(MapUIView view, boolean down) throws Exception {
		// Paints the view at scale 1 from the origin into a 101 by 101 image on the event thread,
		// so each pixel index equals a map coordinate.
		BufferedImage image = onEdt(() -> {
			view.setScale(1);
			view.setViewPosition(0, 0);
			BufferedImage i = new BufferedImage(101, 101, BufferedImage.TYPE_INT_RGB);
			view.paint(i.getGraphics());
			return i;
		});
		List<Integer> lines = new ArrayList<Integer>();
		// A pixel counts as a grid line when it differs from the reference pixel at 1. The
		// reference is on row 12 when scanning x, and on column 12 when scanning y.
		for (int i = 1; i <= 100; i++)
			if (image.getRGB(down ? i : 12, down ? 12 : i) != image.getRGB(down ? 1 : 12, down ? 12 : 1))
				lines.add(i);
		return lines;
	}

	private static Point onScreen(Component c, Point p) {
		Point o = c.getLocationOnScreen();
		// Screen position of p within c, moved 3 px right and down. For example, a view at (100,
		// 50) on screen turns p (60, 80) into (163, 133).
		return new Point(o.x + p.x + 3, o.y + p.y + 3);
	}

	private static void click(Component c, Point p) throws Exception {
		Point s = onScreen(c, p);
		robot.mouseMove(s.x, s.y);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		// waitForIdle lets the click's events be handled before the caller checks the selection.
		robot.waitForIdle();
	}

	private static void drag(Component c, Point from, Point to) {
		Point a = onScreen(c, from), b = onScreen(c, to);
		robot.mouseMove(a.x, a.y);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		// The pointer moves in ten equal steps while the button is held, so the view sees a series
		// of drag events rather than one jump. Each step's offset is truncated by integer
		// division.
		for (int i = 1; i <= 10; i++)
			robot.mouseMove(a.x + (b.x - a.x) * i / 10, a.y + (b.y - a.y) * i / 10);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
	}
}
