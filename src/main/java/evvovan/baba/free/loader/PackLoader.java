/*
 * Reads level data from XML files in the app's assets with a DOM parser. loadPacks reads
 * "packs/packs.xml" into one Level per pack element. loadChallenges then opens the file named by
 * such a Level and builds Challenge objects, each holding its Puzzle objects. Flow colors come
 * from the style preference. Parser and I/O errors are logged, and whatever list was built so far
 * is returned.
 */
package evvovan.baba.free.loader;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import evvovan.baba.free.levelselect.Level;
import evvovan.baba.free.puzzle.Challenge;
import evvovan.baba.free.puzzle.Puzzle;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * 
 * Loads levels from XML structured file
 * 
 */
public class PackLoader {
	/**
	 * Tag for logcat messages: the fully qualified class name.
	 */
	private static final String logTag = PackLoader.class.getName();
	
	/**
	 * Packs come back in document order. If parsing fails before the loop, the list is empty.
	 */
	public static ArrayList loadPacks(Context context) {
		ArrayList result = new ArrayList();
		InputStream is = null;
		try {
			is = context.getAssets().open("packs/packs.xml");
		} catch (IOException e1) {
			Toast.makeText(context, "Error while reading Packs-File!", Toast.LENGTH_SHORT).show();
			Log.e(logTag,"Error while reading Packs-File!");
		}
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document doc = db.parse(is);
			NodeList packNodes = doc.getElementsByTagName("pack");
			for (int i=0; i<packNodes.getLength(); i++) {
				Node packNode = packNodes.item(i);
				if (packNode.getNodeType() == Node.ELEMENT_NODE) {
					// get pack data
					Element packElement = (Element) packNode;
					// Only the first name and file child of each pack is used, and only the text
					// node directly inside it. The Level's second argument is always empty here.
					String name = packElement.getElementsByTagName("name").item(0).getFirstChild().getNodeValue();
					String file = packElement.getElementsByTagName("file").item(0).getFirstChild().getNodeValue();
					result.add(new Level(name, "", file));
				}
			}
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
			Log.e(logTag,"Error while reading Packs-File!" + e.getMessage());
		} catch (SAXException e) {
			e.printStackTrace();
			Log.e(logTag,"Error while reading Packs-File!" + e.getMessage());
		} catch (IOException e) {
			e.printStackTrace();
			Log.e(logTag,"Error while reading Packs-File!" + e.getMessage());
		}
		return result;
	}

	public static ArrayList loadChallenges(Context context, Level pack) {
		ArrayList result = new ArrayList();
		SharedPreferences sp;
		sp = PreferenceManager.getDefaultSharedPreferences(context);
        // The style preference is stored as a string. Its integer value picks the palette row that
        // parseFlows uses for every puzzle in this pack. The default is row 0.
        int colorIndex = Integer.parseInt(sp.getString("style_selection", "0"));
		InputStream is = null;
		try {
			is = context.getAssets().open(pack.getFile());
		} catch (IOException e1) {
			Toast.makeText(context, "Error while reading Packs-File: " + pack.getFile(), Toast.LENGTH_SHORT).show();
			Log.e(logTag,"Error while reading Packs-File: " + pack.getFile());
		}
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document doc = db.parse(is);
			// The search covers the whole document, so challenges are returned in document order.
			NodeList challengeNodes = doc.getElementsByTagName("challenge");
			for (int i=0; i<challengeNodes.getLength(); i++) {
				Challenge challenge = new Challenge();
				challenge.setPack(pack);
				// A missing name attribute yields an empty string, per the DOM API.
				challenge.setName(((Element) challengeNodes.item(i)).getAttribute("name"));
				// The search is limited to this challenge element, so puzzles attach only to their
				// own challenge.
				NodeList puzzleNodes = ((Element) challengeNodes.item(i)).getElementsByTagName("puzzle");
				for (int j=0; j<puzzleNodes.getLength(); j++) {
					Puzzle puzzle = new Puzzle();
					puzzle.setChallenge(challenge);
					Node puzzleNode = puzzleNodes.item(j);
					Element puzzleElement = (Element) puzzleNode;
					// The id and size values must be integer text. NumberFormatException is not
					// among the caught exceptions.
					puzzle.setId(Integer.parseInt(puzzleElement.getAttribute("id")));
					String size = puzzleElement.getElementsByTagName("size").
					item(0).getFirstChild().getNodeValue();
					String flows = puzzleElement.getElementsByTagName("flows").
					item(0).getFirstChild().getNodeValue();
					puzzle.setSize(Integer.parseInt(size));
					// Builds the puzzle's flows, one ColorPalette per endpoint group, colored from
					// the chosen palette row.
					puzzle.parseFlows(flows, colorIndex);
					challenge.addPuzzle(puzzle);
				}
				// A challenge is added only after all of its puzzles have been parsed and
				// attached.
				result.add(challenge);
			}
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
			Log.e(logTag,"Error while reading Packs-File!" + e.getMessage());
		} catch (SAXException e) {
			e.printStackTrace();
			Log.e(logTag,"Error while reading Packs-File!" + e.getMessage());
		} catch (IOException e) {
			e.printStackTrace();
			Log.e(logTag,"Error while reading Packs-File!" + e.getMessage());
		}
		return result;
	}
}
