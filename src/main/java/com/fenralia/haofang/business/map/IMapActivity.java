/*
 * Exposes the intent a map activity starts when the user leaves it.
 */
package com.fenralia.haofang.business.map;

import android.content.Intent;

public interface IMapActivity {

    Intent getBackIntent();
}
