/*
 * Plain data holder for one comment on a file, with its author, work, file owner, file and long
 * create and update times.
 */
package com.privenex.httpmodule.requestdata.cowork;

public class PoFileComment {
    public String id;
    public String idUser;
    public String idWork;
    public String idDocOwnedUser;
    public String idFile;
    public String comment;
    public long timeCreate;
    public long timeUpdate;
}
