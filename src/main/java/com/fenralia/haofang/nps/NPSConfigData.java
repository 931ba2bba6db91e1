/*
 * Holds the prompt settings returned by the server, one NPSConfig per entry point, which
 * NpsManager picks from by type.
 */
package com.fenralia.haofang.nps;

import com.fenralia.haofang.api.entity.BaseEntity;
import com.fenralia.haofang.api.entity.nps.NPSConfig;
import com.fenralia.haofang.base.PaNotProgeard;

@PaNotProgeard
public class NPSConfigData extends BaseEntity {
    public boolean ok;
    public NPSConfig im;
    public NPSConfig houseDetail;
    public NPSConfig search;
    public NPSConfig map;
}
