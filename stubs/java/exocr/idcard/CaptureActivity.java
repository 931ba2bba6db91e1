// Stand-in for the exocr ID card scanning screen: no camera and no engine here, so it ends at once with no result (no real SDK here).
package exocr.idcard;

import android.app.Activity;
import android.os.Bundle;

import exocr.exocrengine.EXIDCardResult;

public class CaptureActivity extends Activity {

    /**
     * The last card recognised; stays null, as no card is recognised here.
     */
    public static EXIDCardResult result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
