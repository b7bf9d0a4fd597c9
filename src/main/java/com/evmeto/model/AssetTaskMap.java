package com.evmeto.model;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.thoughtworks.xstream.XStream;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A data model class for mapping asset task ids between the provider & the
 * CTT platform. This is a Hashtable (map) data structure for persisting the
 * mappings.
 */
@Singleton
public class AssetTaskMap {

	/**
	 * Keep the trailing slash, because the file name is appended with no separator.
	 */
	private final static String DEFAULT_DATA_DIR = "./data/";

	private final Log log = LogFactory.getLog(getClass());

	private final ConnectionContext context;

	// map between provider asset task id & the ctt asset task id.
	private Hashtable<String, AssetTaskMapping> mappings = new Hashtable<String, AssetTaskMapping>();

	/**
	 * Loads in the provided ctt mappings.
	 * 
	 * @param context
	 *            The current connection context.
	 */
	@Inject
	public AssetTaskMap(ConnectionContext context) {
		this.context = context;

		// A failed load is only logged. The singleton then starts with an empty map, and a later
		// save() overwrites the file with it.
		try {
			load();
		} catch (Exception e) {
			log.error("Make sure the assetTaskMap.xml exists in the data directory.", e);
		}
	}

	/**
	 * Loads the data structure from a xml file.
	 * 
	 * @throws IOException
	 *             Unable to load the given path.
	 */
	public void load() throws IOException {
		String path = null;
		// The configured directory must end with a separator, since the file name is concatenated
		// directly; "data" would give "dataassetTaskMap.xml".
		if (context != null && context.getXmlDataDirectory() != null) {
			path = context.getXmlDataDirectory();
		}
		else {
			log.error("Unable to load the connection context. Make sure the connectionContext.xml file is on the " + "classpath. Using the default data directory: " + DEFAULT_DATA_DIR);
			path = DEFAULT_DATA_DIR;
		}
		path += "assetTaskMap.xml";
		log.debug("Load the mappings xml from: " + path);

		String xml = FileUtils.readFileToString(new File(path));

		log.debug("Clear the mappings and load in (deserialize) the new ones.");
		// Clearing runs only after the file is read, so a read failure keeps the current entries.
		// Views taken earlier from keys() or values() belong to the old table: they end up empty
		// and never see the loaded entries.
		clear();
		mappings = (Hashtable<String, AssetTaskMapping>) getXStream().fromXML(xml);
	}

	/**
	 * Saves the data structure to a xml file.
	 * 
	 * @throws IOException
	 *             Unable to save to the given path.
	 */
	public void save() throws IOException {
		String path = null;
		// Same path rule as load(), so a saved file is the one load() reads back.
		if (context != null && context.getXmlDataDirectory() != null) {
			path = context.getXmlDataDirectory();
		}
		else {
			log.error("Unable to load the connection context. Make sure the connectionContext.xml file is on the " + "classpath. Using the default data directory: " + DEFAULT_DATA_DIR);
			path = DEFAULT_DATA_DIR;
		}
		path += "assetTaskMap.xml";

		log.debug("Serialize the mappings to xml.");
		String xml = getXStream().toXML(mappings);

		log.debug("Save the mappings xml to: " + path);
		FileUtils.writeStringToFile(new File(path), xml);
	}

	/**
	 * Both load() and save() use this setup. Changing an alias changes the element names and stops
	 * existing files from loading.
	 */
	private XStream getXStream() {
		XStream xstream = new XStream();
		// configure an alias for the beans
		xstream.alias("mappings", Hashtable.class);

		// configure an alias for the beans
		xstream.alias("mapping", AssetTaskMapping.class);
		xstream.allowTypes(new Class[] { AssetTaskMapping.class });
		return xstream;
	}

	// delegate to Hashtable functions.
	public void clear() {
		mappings.clear();
	}

	public boolean containsKey(String key) {
		return mappings.containsKey(key);
	}

	public boolean containsValue(AssetTaskMapping value) {
		return mappings.containsValue(value);
	}

	public AssetTaskMapping get(String key) {
		return mappings.get(key);
	}

	public boolean isEmpty() {
		return mappings.isEmpty();
	}

	/**
	 * Live view of the table: removing through it removes the mapping.
	 */
	public Collection<String> keys() {
		return mappings.keySet();
	}

	public Collection<AssetTaskMapping> values() {
		return mappings.values();
	}

	/**
	 * Hashtable throws NullPointerException on a null key or value. A repeated key replaces the
	 * old mapping and returns it.
	 */
	public AssetTaskMapping put(String key, AssetTaskMapping value) {
		return mappings.put(key, value);
	}

	public void putAll(Map<? extends String, ? extends AssetTaskMapping> t) {
		mappings.putAll(t);
	}

	public AssetTaskMapping remove(String key) {
		return mappings.remove(key);
	}

	public int size() {
		return mappings.size();
	}

}
