import com.evmeto.model.AssetTaskMap;
import com.evmeto.model.AssetTaskMapping;
import com.google.inject.Guice;
import com.google.inject.Injector;

public class InitAssetTaskMap {

	/**
	 * Writes two mock asset task mappings to the asset task map data file.
	 * 
	 * @param args
	 *            Not used.
	 * @throws Exception
	 */
	public static void main(String[] args) throws Exception {
		// Building through the injector loads any existing assetTaskMap.xml first, so the puts
		// below add to those entries or replace ones with the same key.
		Injector injector = Guice.createInjector();
		AssetTaskMap map = injector.getInstance(AssetTaskMap.class);

		AssetTaskMapping mapping1 = new AssetTaskMapping("mock-ctt-assetTask-id1", "ctt-project-id", "provider-project-id", "en-us", "fr");
		map.put("mock-provider-assetTask-id1", mapping1);

		AssetTaskMapping mapping2 = new AssetTaskMapping("mock-ctt-assetTask-id2", "ctt-project-id", "provider-project-id", "en-us", "de");
		map.put("mock-provider-assetTask-id2", mapping2);

		// Writes under the context's data directory, or under ./data/ when no directory is set.
		map.save();
	}

}
