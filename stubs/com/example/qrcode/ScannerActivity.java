// Stand-in for the camera QR scanner, outside code and a device: it scans nothing.
package com.example.qrcode;

import android.app.Activity;

public class ScannerActivity extends Activity {
}
