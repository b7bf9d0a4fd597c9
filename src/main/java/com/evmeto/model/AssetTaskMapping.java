/*
 * Holds one value stored in AssetTaskMap: the CTT asset task and project ids, the provider project
 * id, and the source and target language codes, all plain strings written by XStream under the
 * alias mapping; the provider asset task id is not a field but the map key.
 */
package com.evmeto.model;

/**
 * A mapping between the provider asset task id & the CTT asset task id.
 * 
 */
public class AssetTaskMapping {

	private String cttAssetTaskId;

	private String cttProjectId;

	private String providerProjectId;

	private String sourceLanguageCode;

	private String targetLanguageCode;

	/**
	 * Leaves every field null until the setters fill them in.
	 */
	public AssetTaskMapping() {
		// empty constructor
	}

	/**
	 * All five arguments are strings, so their order is the only guard; InitAssetTaskMap passes
	 * the CTT task id, CTT project id, provider project id, source "en-us", then target "fr".
	 */
	public AssetTaskMapping(String cttAssetTaskId, String cttProjectId, String providerProjectId, String sourceLanguageCode, String targetLanguageCode) {
		super();
		this.cttAssetTaskId = cttAssetTaskId;
		this.cttProjectId = cttProjectId;
		this.providerProjectId = providerProjectId;
		this.sourceLanguageCode = sourceLanguageCode;
		this.targetLanguageCode = targetLanguageCode;
	}

	public String getProviderProjectId() {
		return providerProjectId;
	}

	public void setProviderProjectId(String providerProjectId) {
		this.providerProjectId = providerProjectId;
	}

	public String getCttProjectId() {
		return cttProjectId;
	}

	public void setCttProjectId(String cttProjectId) {
		this.cttProjectId = cttProjectId;
	}

	public String getSourceLanguageCode() {
		return sourceLanguageCode;
	}

	public void setSourceLanguageCode(String sourceLanguageCode) {
		this.sourceLanguageCode = sourceLanguageCode;
	}

	public String getTargetLanguageCode() {
		return targetLanguageCode;
	}

	public void setTargetLanguageCode(String targetLanguageCode) {
		this.targetLanguageCode = targetLanguageCode;
	}

	public String getCttAssetTaskId() {
		return cttAssetTaskId;
	}

	public void setCttAssetTaskId(String cttAssetTaskId) {
		this.cttAssetTaskId = cttAssetTaskId;
	}

}
