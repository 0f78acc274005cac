package MDS.GUI.Maps;

import static MDS.testutil.GuiDriver.answer;
import static MDS.testutil.GuiDriver.find;
import static MDS.testutil.GuiDriver.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import MDS.FileManager.FileManagerIO;
import MDS.GUI.GUIManager;
import MDS.GUI.Links.UIMapLink;
import MDS.GUI.Nodes.MapNodeView;
import MDS.GUI.SearchResults;
import MDS.Nodes.HardwarePropertiesV1;
import MDS.testutil.TestNetwork;

import java.awt.Component;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.LinkedList;
import java.util.Properties;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Maps as the map window shows them (run under Xvfb): nodes and links drawn on the map canvas,
 * saved and read back, selected with the mouse, deleted with the Delete key, found by name.
 */
public class MapsTest {
	private static GUIManager gui;
	private static String alpha, beta;
	private static Robot robot;

	@BeforeClass
	public static void startProgram() throws Exception {
		Properties p = TestNetwork.prepareFiles();
		TestNetwork.start(p);
		alpha = TestNetwork.addNode("127.0.0.1", new HardwarePropertiesV1(), false, false);
		beta = TestNetwork.addNode("127.0.0.2", new HardwarePropertiesV1(), false, false);
		answer("Login", "Login");
		gui = new GUIManager(p);
		while (GUIManager.getMapNodeModel(alpha) == null || GUIManager.getMapNodeModel(beta) == null)
			Thread.sleep(100);
		onEdt(new Callable<Object>() {
			public Object call() {
				gui.showMapSelectionDialog();
				return null;
			}
		});
		robot = new Robot();
		robot.setAutoDelay(20);
	}

	@Test(timeout = 60000)
	public void mapWithTwoNodesAndALinkReopensTheSame() throws Exception {
		MapUI map = newMapWithNodes("Saved");
		MapNodeView a = map.getDocument().findNode(alpha), b = map.getDocument().findNode(beta);
		// draw the link from port to port, then accept the New Link dialog
		answer("New Link", "OK");
		drag(map.getView(), a.getPortLabel().getLocation(), b.getPortLabel().getLocation());
		while (map.getDocument().getAllLinks().size() == 0)
			Thread.sleep(100);
		map.getControl().saveMap();

		final MapAttributes saved = (MapAttributes) FileManagerIO.openFile(new File("maps/Saved.map"));
		MapUIDocument doc = onEdt(new Callable<MapUI>() {
			public MapUI call() {
				return gui.addMaps(new MapAttributes[] { saved }, null)[0];
			}
		}).getDocument();
		assertEquals(a.getLocation(), doc.findNode(alpha).getLocation());
		assertEquals(b.getLocation(), doc.findNode(beta).getLocation());
		LinkedList links = doc.getAllLinks();
		assertEquals(1, links.size());
		UIMapLink link = (UIMapLink) links.get(0);
		assertSame(doc.findNode(alpha), link.getFromPort().getParentNode());
		assertSame(doc.findNode(beta), link.getToPort().getParentNode());
	}

	@Test(timeout = 60000)
	public void clickSelectsANodeAndDeleteRemovesIt() throws Exception {
		MapUI map = newMapWithNodes("Delete");
		MapNodeView a = map.getDocument().findNode(alpha);
		click(map.getView(), new Point(a.getLeft() + 2, a.getPortLabel().getTop() - 6));
		assertSame(a, map.getView().getSelection().getPrimarySelection());

		answer("Deleting Node", "Yes", "No"); // from the map, but not from the network
		robot.keyPress(KeyEvent.VK_DELETE);
		robot.keyRelease(KeyEvent.VK_DELETE);
		while (map.getDocument().findNode(alpha) != null)
			Thread.sleep(100);
		assertEquals(1, map.getDocument().getAllNodes().size());
	}

	@Test(timeout = 60000)
	public void findByNameZoomsToTheNode() throws Exception {
		final MapUI map = newMapWithNodes("Find");
		final MapNodeView b = map.getDocument().findNode(beta);
		onEdt(new Callable<Object>() {
			public Object call() {
				Window frame = SwingUtilities.getWindowAncestor(map);
				((JTextField) find(frame, JTextField.class, "Enter Device Name")).setText(b.getName());
				((AbstractButton) find(frame, AbstractButton.class, "Go")).doClick();
				SearchResults results = (SearchResults) find(null, SearchResults.class, null);
				results.hyperlinkUpdate(new HyperlinkEvent(results, HyperlinkEvent.EventType.ACTIVATED, null,
					b.getIdentifier()));
				return null;
			}
		});
		MapUIView view = map.getView();
		while (view.getScale() < 4.36)
			Thread.sleep(100);
		Point pos = view.getViewPosition();
		assertTrue(pos + " should show " + b.getLocation(), b.getLeft() >= pos.x && b.getTop() >= pos.y
			&& b.getLeft() < pos.x + view.getExtentSize().width && b.getTop() < pos.y + view.getExtentSize().height);
	}

	/** A new map in its own window with both nodes placed as Add Nodes To Map places them. */
	private static MapUI newMapWithNodes(final String name) throws Exception {
		new File("maps").mkdirs();
		MapUI map = onEdt(new Callable<MapUI>() {
			public MapUI call() {
				MapAttributes attrs = new MapAttributes();
				attrs.name = name;
				attrs.file = new File("maps/" + name + ".map");
				MapUI m = gui.addMaps(new MapAttributes[] { attrs }, null)[0];
				m.getView().placeNode(new MapNodeView(GUIManager.getMapNodeModel(alpha)), new Point(60, 80));
				m.getView().placeNode(new MapNodeView(GUIManager.getMapNodeModel(beta)), new Point(300, 200));
				SwingUtilities.getWindowAncestor(m).toFront();
				return m;
			}
		});
		robot.waitForIdle();
		Thread.sleep(500);
		return map;
	}

	private static Point onScreen(Component c, Point p) {
		Point o = c.getLocationOnScreen();
		return new Point(o.x + p.x + 3, o.y + p.y + 3);
	}

	private static void click(Component c, Point p) throws Exception {
		Point s = onScreen(c, p);
		robot.mouseMove(s.x, s.y);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		robot.waitForIdle();
	}

	private static void drag(Component c, Point from, Point to) {
		Point a = onScreen(c, from), b = onScreen(c, to);
		robot.mouseMove(a.x, a.y);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		for (int i = 1; i <= 10; i++)
			robot.mouseMove(a.x + (b.x - a.x) * i / 10, a.y + (b.y - a.y) * i / 10);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
	}
}
