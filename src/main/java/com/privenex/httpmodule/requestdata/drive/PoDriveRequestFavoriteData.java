/*
 * Request data for setting a file's favorite star, along with its shared flag.
 */
package com.privenex.httpmodule.requestdata.drive;

import com.privenex.httpmodule.requestdata.IPoRequstData;

public class PoDriveRequestFavoriteData extends IPoRequstData {
    public String fileId;
    public boolean isShared;
    public String star;
}
