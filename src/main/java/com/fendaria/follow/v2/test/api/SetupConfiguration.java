/*
 * Holds five URL strings and saves them to or loads them from a Java properties file. read builds
 * an instance from a file, or returns one with every field empty when the file does not exist.
 * write stores each field under the same key constant that read looks up, so a written file reads
 * back into equal values. Fields start as empty strings and read fills missing keys with empty
 * strings, so after either path the getters return non-null values unless a setter was given null.
 */
package com.fendaria.follow.v2.test.api;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

public class SetupConfiguration
{
	/**
	 * These keys are shared by read and write; renaming one means values already stored under the
	 * old key are no longer found.
	 */
	public static final String APP_COMPAT_URL = "appCompatUrl";
	public static final String SHARE_URL = "shareUrl";
	public static final String COUNTRY_PICKER_URL = "countryPickerUrl";
	public static final String LEGAL_URL = "legalUrl";
	public static final String OAUTH_URL = "oauthUrl";

	private String m_appCompatUrl = "";
	private String m_shareUrl = "";
	private String m_countryPickerUrl = "";
	private String m_legalUrl = "";
	private String m_oauthUrl = "";

	@Override
	public String toString()
	{
		return "{" +
				"appCompatUrl='" + m_appCompatUrl + '\'' +
				", shareUrl='" + m_shareUrl + '\'' +
				", countryPickerUrl='" + m_countryPickerUrl + '\'' +
				", legalUrl='" + m_legalUrl + '\'' +
				", oauthUrl=" + m_oauthUrl +
				'}';
	}

	public static SetupConfiguration read(File propertiesFile)
	{
		SetupConfiguration setupConfiguration;

		// A missing file is not an error: the caller simply gets the default empty values.
		if (!propertiesFile.exists())
		{
			setupConfiguration = new SetupConfiguration();
		}
		else
		{
			Properties props = new Properties();
			try (FileInputStream in = new FileInputStream(propertiesFile))
			{
				props.load(in);
			}
			catch(IOException e)
			{
				// An existing file that cannot be read fails hard, unlike a missing one, and the
				// message carries the absolute path.
				throw new RuntimeException("Could not load properties file: " + propertiesFile.getAbsolutePath(), e);
			}

			setupConfiguration = new SetupConfiguration();
			setupConfiguration.setAppCompatUrl(props.getProperty(APP_COMPAT_URL, ""));
			setupConfiguration.setShareUrl(props.getProperty(SHARE_URL, ""));
			setupConfiguration.setCountryPickerUrl(props.getProperty(COUNTRY_PICKER_URL, ""));
			setupConfiguration.setOAuthUrl(props.getProperty(OAUTH_URL, ""));
			setupConfiguration.setLegalUrl(props.getProperty(LEGAL_URL, ""));
		}

		return setupConfiguration;
	}

	public static void write(File propertiesFile, SetupConfiguration setupConfiguration)
	{
		Properties props = new Properties();
		// Properties extends Hashtable, which throws NullPointerException on a null value, so
		// every getter must return non-null here.
		props.setProperty(APP_COMPAT_URL, setupConfiguration.getAppCompatUrl());
		props.setProperty(SHARE_URL, setupConfiguration.getShareUrl());
		props.setProperty(COUNTRY_PICKER_URL, setupConfiguration.getCountryPickerUrl());
		props.setProperty(OAUTH_URL, setupConfiguration.getOAuthUrl());
		props.setProperty(LEGAL_URL, setupConfiguration.getLegalUrl());

		// Opening the output stream truncates any existing file, so afterwards it holds only these
		// five keys and any other entries are gone.
		try (FileOutputStream out = new FileOutputStream(propertiesFile))
		{
			props.store(out, null);
		}
		catch(IOException e)
		{
			throw new RuntimeException("Could not store properties file: " + propertiesFile.getAbsolutePath(), e);
		}
	}

	private boolean isStringNotEmpty(String value)
	{
		return value != null && !value.isEmpty();
	}

	public String getAppCompatUrl()
	{
		return m_appCompatUrl;
	}

	public String getShareUrl()
	{
		return m_shareUrl;
	}

	public String getCountryPickerUrl()
	{
		return m_countryPickerUrl;
	}

	public String getLegalUrl()
	{
		return m_legalUrl;
	}

	public String getOAuthUrl() { return m_oauthUrl; }

	public void setAppCompatUrl(String appCompatUrl)
	{
		m_appCompatUrl = appCompatUrl;
	}

	public void setShareUrl(String shareUrl)
	{
		m_shareUrl = shareUrl;
	}

	public void setCountryPickerUrl(String countryPickerUrl)
	{
		m_countryPickerUrl = countryPickerUrl;
	}

	public void setLegalUrl(String legalUrl)
	{
		m_legalUrl = legalUrl;
	}

	public void setOAuthUrl(String oauthUrl) { m_oauthUrl = oauthUrl; }
}
