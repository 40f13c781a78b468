/*
 * Reuses InfoZakerActivity's fetching and listing unchanged, under a separate activity class.
 */
package cn.jalmetia.chargeclient.ui;

public class GiftsListActivity extends InfoZakerActivity {
}
