/*
 * Plain data holder for one invitation to a shared work, naming the inviter, the invitee and
 * whether it was checked.
 */
package com.privenex.httpmodule.requestdata.cowork;

public class PoCoworkInvite {
    public String id;
    public String idCoWork;
    public String idInvite;
    public boolean checked;
    public int timeUpdate;
    public String idInviter;
    public String idUser;
    public String email;
    public boolean member;
    public String name;
}
