package com.evmeto.model;

import com.google.inject.Singleton;
import com.thoughtworks.xstream.XStream;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A data model class for keeping track of the current context for driving the
 * use of this provider. The ConnectionContext loads data from the
 * connectionContext.xml from the classpath.
 */
@Singleton
public class ConnectionContext {

	private final Log log = LogFactory.getLog(getClass());

	// path for storing associated xml data files.
	private String xmlDataDirectory;

	// directory for looking up original asset task xml files.
	private String sourceDirectory;

	// directory for writing updated asset task xml files.
	private String targetDirectory;

	// Hashtable containing connection parameters.
	private Hashtable<String, String> connectionParms;

	/**
	 * A failed load is only logged and leaves every field null. AssetTaskMap then falls back to
	 * its default ./data/ directory.
	 */
	public ConnectionContext() {

		try {
			load();
		} catch (Exception e) {
			log.error("Make sure the connectionContext.xml exists on the classpath.", e);
		}

	}

	/**
	 * Loads the data structure from a xml file.
	 * 
	 * @throws IOException
	 *             Unable to load the given path.
	 */
	public void load() throws IOException {
		log.debug("Load the context xml from disk.");
		// Read from the classpath, not the working directory. getResourceAsStream returns null
		// when the resource is missing, and the failure is caught in the constructor.
		String xml;
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("connectionContext.xml")) {
			xml = IOUtils.toString(in);
		}

		log.debug("Deserialize the context from xml.");
		// The parsed object is a separate instance, so its fields are copied into this one. That
		// keeps the injected singleton as the instance others hold.
		ConnectionContext connectionContext = (ConnectionContext) getXStream().fromXML(xml);

		log.debug("Populate the local properties from the loaded context.");
		this.xmlDataDirectory = connectionContext.xmlDataDirectory;
		this.sourceDirectory = connectionContext.sourceDirectory;
		this.targetDirectory = connectionContext.targetDirectory;
		// The parameters table is shared with the parsed instance, not copied.
		this.connectionParms = connectionContext.connectionParms;
	}

	/**
	 * Saves the data structure to a xml file.
	 * 
	 * @param path
	 *            The name of the file to write to.
	 * @throws IOException
	 *             Unable to save to the given path.
	 */
	public void save(String path) throws IOException {
		log.debug("Serialize the context to xml.");
		// A file written here loads only after it is placed on the classpath as
		// connectionContext.xml.
		String xml = getXStream().toXML(this);

		log.debug("Save the context xml to: " + path);
		FileUtils.writeStringToFile(new File(path), xml);
	}

	private XStream getXStream() {
		XStream xstream = new XStream();
		// configure an alias for the bean
		xstream.alias("ConnectionContext", getClass());
		xstream.allowTypes(new Class[] { getClass() });
		// Keeps the logger out of the written XML and out of what load() reads.
		xstream.omitField(getClass(), "log");
		return xstream;
	}

	public String getSourceDirectory() {
		return sourceDirectory;
	}

	public void setSourceDirectory(String sourceDirectory) {
		this.sourceDirectory = sourceDirectory;
	}

	public String getTargetDirectory() {
		return targetDirectory;
	}

	public void setTargetDirectory(String targetDirectory) {
		this.targetDirectory = targetDirectory;
	}

	public String getXmlDataDirectory() {
		return xmlDataDirectory;
	}

	public void setXmlDataDirectory(String xmlDataDirectory) {
		this.xmlDataDirectory = xmlDataDirectory;
	}

	public Hashtable<String, String> getConnectionParms() {
		return connectionParms;
	}

	public void setConnectionParms(Hashtable<String, String> connectionParms) {
		this.connectionParms = connectionParms;
	}

}
