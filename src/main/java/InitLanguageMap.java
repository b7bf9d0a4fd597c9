import com.evmeto.model.LanguageMap;
import com.google.inject.Guice;
import com.google.inject.Injector;

public class InitLanguageMap {

	/**
	 * Writes the default language code mappings to ./languageMap.xml.
	 * 
	 * @param args
	 *            Not used.
	 * @throws Exception
	 */
	public static void main(String[] args) throws Exception {
		Injector injector = Guice.createInjector();
		// Construction loads languageMap.xml from the classpath, so these puts add to or replace
		// loaded entries.
		LanguageMap lm = injector.getInstance(LanguageMap.class);
		lm.put("en-au", "en");
		lm.put("en-ca", "en");
		lm.put("en-us", "en");
		lm.put("fr-ca", "fr");
		lm.put("de-ch", "de");
		lm.put("de-at", "de");
		// Written to the working directory, while load() reads from the classpath.
		lm.save("./languageMap.xml");
	}

}
