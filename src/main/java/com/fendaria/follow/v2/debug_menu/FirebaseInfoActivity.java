/*
 * Debug screen that lists app details and each Firebase message from followController. It
 * refreshes on resume and on every NotificationEvent from the bus, and it can write the messages
 * to a text file and open a mail chooser for that file. The bus is registered only between
 * onResume and onPause. Exporting needs storage permission: requestStoragePermission asks for it,
 * and onRequestPermissionsResult starts ExportMessagesTask once it is granted.
 */
package com.fendaria.follow.v2.debug_menu;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import com.fendaria.follow.region5.mmol.R;
import com.fendaria.follow.v2.controller.FollowController;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import com.fendaria.follow.v2.events.NotificationEvent;
import com.fendaria.follow.v2.model.LocalPhoneSettings;

public class FirebaseInfoActivity extends BasicListActivity {

	@Inject Bus bus;
	@Inject FollowController followController;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		throw new IllegalStateException();
	}

	@Override
	public void onResume() {
		bus.register(this);
		super.onResume();
		refreshList();
	}

	@Override
	protected void onPause() {
		bus.unregister(this);
		super.onPause();
	}

	// list items
	@Override
	protected final List<MenuItem> buildItems() {
		List<MenuItem> menuItems = new ArrayList<>();
		List<String> firebaseMessages = followController.getFirebaseMessages();

		menuItems.add(new ExportMessagesItem(this));
		menuItems.add(new SwNumberItem(this));
		menuItems.add(new UnitsItem(this));
		menuItems.add(new SwVersionItem(this));
		menuItems.add(new AccountIdItem(this));
		// Five fixed entries come first, followed by either a single NoMessagesItem or one
		// FirebaseMessageItem per message in list order; for example, 3 messages give 8 items and
		// none give 6.
		if (firebaseMessages.size() == 0) {
			menuItems.add(new NoMessagesItem(this));
		}
		else {
			for (String firebaseMessage : firebaseMessages) {
				menuItems.add(new FirebaseMessageItem(this, firebaseMessage));
			}
		}
		return menuItems;
	}

	@Subscribe
	public void evNewNotification(NotificationEvent e) {
		postToast("Updating...");
		refreshList();
	}

	// permissions
	private static final int PERMISSION_REQUEST_CODE = 3;
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
		// Only code 3, the one requestStoragePermission sends, is handled. The export starts only
		// when exactly one result came back and it is granted, so a denial, or a cancelled request
		// with empty results, does nothing.
		switch (requestCode) {
			case PERMISSION_REQUEST_CODE: {
				if ((grantResults.length == 1)
						&& (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
					new ExportMessagesTask(this).execute();
				}
			}
		}
	}

	void requestStoragePermission() {
		ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
	}

	// export messages
	public final String exportMessagesToFile() {
		// Both I/O failures are rethrown as RuntimeException, so a caller gets either the absolute
		// file path or an unchecked exception.
		try {
			String msgs = followController.getFirebaseMessages().toString();
			String rootPath = Environment.getExternalStorageDirectory() + "/follow";
			File file = new File(rootPath);
			// If the folder cannot be created, the failure shows up as FileNotFoundException when
			// the stream is opened.
			file.mkdirs();
			File fullFile = new File(file, "FirebaseMessages.txt");
			String fullPath = fullFile.getAbsolutePath();
			// Each export overwrites the same file; try-with-resources closes the stream even when
			// the write throws.
			try (BufferedOutputStream fileOS = new BufferedOutputStream(
					new FileOutputStream(fullPath)
			)) {
				fileOS.write(msgs.getBytes(StandardCharsets.UTF_8));
				fileOS.flush();
			}
			return fullPath;
		} catch (FileNotFoundException e) {
			throw new RuntimeException("Failed to attach tech support database", e);
		} catch (IOException e) {
			throw new RuntimeException("Failed to attach tech support database", e);
		}

	}

	final String getAppVersion() {
		String version;

		// Falls back to UNKNOWN if the package manager cannot resolve this app's own package.
		try {
			PackageManager manager = this.getPackageManager();
			PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
			version = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			version = "UNKNOWN";
		}

		return version;
	}

	// Lets the user e-mail the exported message file.
	void emailMessages(String path) {
		LocalPhoneSettings settings = followController.getLocalPhoneSettings();
		String swNumber = getString(R.string.sw_number) + " SW10930";
		String swVersion = getString(R.string.sw_version) + " " + getAppVersion();
		String accountId = getString(R.string.account_id) + " " + settings.getAccountId();
		String body = swNumber + "\n" + swVersion + "\n" + accountId + "\n";
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_SUBJECT, "Sample Monitor App - Android Firebase Message Logs");
		intent.putExtra(Intent.EXTRA_TEXT, body);
		intent.setType("message/rfc822");
		intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + path));
		startActivity(Intent.createChooser(intent, getString(R.string.t_get_email_client)));
	}
}
