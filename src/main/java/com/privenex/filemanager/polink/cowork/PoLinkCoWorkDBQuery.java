/*
 * Builds SQLite statement strings for a local cache of shared-document data: works, users, file
 * info, history notices with PDF conversion details, attendees and their authority, invites,
 * recent entries and starred entries. Every method is static and only returns text, so callers run
 * the statements and read the cursors themselves. Text values pass through wrapQuotes, which
 * doubles single quotes, or through toLiteral, which quotes any object's string form. Numbers and
 * 0/1 flags are appended raw. Inserts that use positional VALUES depend on each table's column
 * order, and selects return columns in a fixed order that includes several columns named ID.
 */
package com.privenex.filemanager.polink.cowork;

import android.support.annotation.NonNull;

import com.privenex.httpmodule.requestdata.cowork.PoCoworkFileInfo;
import com.privenex.httpmodule.requestdata.cowork.PoCoworkHistory;
import com.privenex.httpmodule.requestdata.cowork.PoCoworkInvite;

/**
 * Holds no state: each method builds one statement only from its arguments, so the methods can be
 * called in any order and from any thread. The statements assume the COWORK_ tables exist with the
 * column names used here.
 */
public class PoLinkCoWorkDBQuery implements ICoWorkTable {

    /**
     * Writes the eight COWORK_WORK values by position, so their order must match the table's
     * column order; a new table column needs a value added at the matching place. id, ownerId and
     * fileId go through toLiteral and become quoted text, while the times, count and authority go
     * in as raw numbers. A null id becomes the four-letter text 'null' rather than SQL NULL,
     * because toLiteral uses String.valueOf.
     */
    @NonNull
    public static String insertOrReplaceWorkQuery(@NonNull TWork work) {
        StringBuilder strInsert = new StringBuilder();

        strInsert.append("INSERT OR REPLACE INTO ");
        strInsert.append("COWORK_WORK");
        strInsert.append(" VALUES (");

        strInsert.append(toLiteral(work.id) + ", ");
        strInsert.append(work.createdTime + ", ");
        strInsert.append(work.updateTime + ", ");
        strInsert.append(work.attendeeCount + ", ");
        strInsert.append(work.publicAuthority + ", ");
        // The boolean is written as 1 or 0, the same encoding the other flag columns in this class
        // use.
        strInsert.append( (work.isCustomMode ? 1 : 0) + ", ");
        strInsert.append(toLiteral(work.ownerId) + ", ");
        strInsert.append(toLiteral(work.fileId) + ")");

        return strInsert.toString();
    }

    /**
     * Has no WHERE clause, so every cached work is removed. COWORK_STARRED is not touched;
     * shrinkCoworkStarredQuery is what removes starred rows whose file no longer has a work.
     */
    @NonNull
    public static String deleteWorksQuery() {
        StringBuilder strDelete = new StringBuilder();

        strDelete.append("DELETE FROM ");
        strDelete.append("COWORK_WORK");

        return strDelete.toString();
    }

    /**
     * The name is quoted inline with the same quote doubling that wrapQuotes does, so O'Neil
     * becomes 'O''Neil'; id and email pass through toLiteral. Under INSERT OR REPLACE, a row that
     * clashes with a unique key of COWORK_USER replaces the old row instead of raising an error.
     */
    @NonNull
    public static String insertUserQuery(@NonNull TUser user) {
        String strInsert =  "INSERT OR REPLACE INTO COWORK_USER VALUES (" +
                            toLiteral(user.id) + ", " +
                            "'" + String.valueOf(user.name).replace("'", "''") + "', " +
                            toLiteral(user.email) + ")";
        return strInsert;
    }

    /**
     * Builds the same three-value row as the TUser overload from loose strings. Every value,
     * including a null one, ends up as a quoted literal, and null turns into 'null'.
     */
    @NonNull
    public static String insertUserQuery(String id, String name, String email) {
        String strInsert =  "INSERT OR REPLACE INTO COWORK_USER VALUES (" +
                            wrapQuotes(id) + ", " +
                            "'" + String.valueOf(name).replace("'", "''") + "', " +
                            wrapQuotes(email) + ")";
        return strInsert;
    }

    /**
     * Names its ten columns, so values are matched to that list and not to the table's physical
     * order. Any table column left out of the list gets its default value, even when an older row
     * is replaced. name is dereferenced directly for replace, so a null name throws
     * NullPointerException before any SQL is built.
     */
    @NonNull
    public static String insertOrReplaceFileInfoQuery(@NonNull TFileInfo fileInfo) {
        StringBuilder strInsert = new StringBuilder();

        strInsert.append("INSERT OR REPLACE INTO ");
        strInsert.append("COWORK_FILE_INFO");
        strInsert.append(" (");

        strInsert.append("ID,");
        strInsert.append("NAME,");
        strInsert.append("SIZE,");
        strInsert.append("LAST_MODIFIED,");
        strInsert.append("REVISION,");
        strInsert.append("REVISION_FILE,");
        strInsert.append("COUNT_WEB_VIEW,");
        strInsert.append("COUNT_COMMENTS,");
        strInsert.append("ORIGINAL_ID,");
        strInsert.append("OWNER_ID)");

        strInsert.append("VALUES (");

        strInsert.append(toLiteral(fileInfo.id) + ", ");
        strInsert.append("'" + fileInfo.name.replace("'", "''") + "', ");
        // Size, modification time, revisions and counters are appended as raw numbers with no
        // quoting.
        strInsert.append(fileInfo.size + ", ");
        strInsert.append(fileInfo.lastModified + ", ");
        strInsert.append(fileInfo.revision + ", ");
        strInsert.append(fileInfo.revisionFile + ", ");
        strInsert.append(fileInfo.countWebView + ", ");
        strInsert.append(fileInfo.countComment + ", ");

        // A null, empty or whitespace-only originalId is written as SQL NULL instead of a quoted
        // string. For example, "  " trims to "" and yields NULL, while "abc" yields 'abc'. It is
        // the only value in this insert that can become a real NULL.
        if (fileInfo.originalId == null || fileInfo.originalId.trim().isEmpty()) {
            strInsert.append("NULL" + ", ");
        } else {
            strInsert.append(toLiteral(fileInfo.originalId) + ", ");
        }

        strInsert.append(toLiteral(fileInfo.ownerId) + ")");

        return strInsert.toString();
    }

    /**
     * Writes exactly the same columns and values as the TFileInfo overload, but reads them from
     * PoCoworkFileInfo, whose counter fields are spelled countWebview and countComments. A change
     * to the column list has to be made in both overloads to keep the rows the two sources write
     * identical.
     */
    @NonNull
    public static String insertOrReplaceFileInfoQuery(PoCoworkFileInfo fileInfo) {
        StringBuilder strInsert = new StringBuilder();

        strInsert.append("INSERT OR REPLACE INTO ");
        strInsert.append("COWORK_FILE_INFO");
        strInsert.append(" (");

        strInsert.append("ID,");
        strInsert.append("NAME,");
        strInsert.append("SIZE,");
        strInsert.append("LAST_MODIFIED,");
        strInsert.append("REVISION,");
        strInsert.append("REVISION_FILE,");
        strInsert.append("COUNT_WEB_VIEW,");
        strInsert.append("COUNT_COMMENTS,");
        strInsert.append("ORIGINAL_ID,");
        strInsert.append("OWNER_ID)");

        strInsert.append("VALUES (");

        strInsert.append(toLiteral(fileInfo.id) + ", ");
        strInsert.append("'" + fileInfo.name.replace("'", "''") + "', ");
        strInsert.append(fileInfo.size + ", ");
        strInsert.append(fileInfo.lastModified + ", ");
        strInsert.append(fileInfo.revision + ", ");
        strInsert.append(fileInfo.revisionFile + ", ");
        strInsert.append(fileInfo.countWebview + ", ");
        strInsert.append(fileInfo.countComments + ", ");

        // Uses the same blank check as the TFileInfo overload, so both sources store a missing
        // original id as NULL.
        if (fileInfo.originalId == null || fileInfo.originalId.trim().isEmpty()) {
            strInsert.append("NULL" + ", ");
        } else {
            strInsert.append(toLiteral(fileInfo.originalId) + ", ");
        }

        strInsert.append(toLiteral(fileInfo.ownerId) + ")");

        return strInsert.toString();
    }

    /**
     * Writes ten COWORK_HISTORY values by position, in the order given by the trailing comments,
     * and the table's column order must match. comment is dereferenced for quote doubling, so it
     * must be non-null. The id fields go through toLiteral and turn a null into 'null'.
     */
    @NonNull
    public static String insertOrReplaceHistoryQuery(@NonNull THistory history) {
        StringBuilder strInsert = new StringBuilder();

        strInsert.append("INSERT OR REPLACE INTO ");
        strInsert.append("COWORK_HISTORY");
        strInsert.append(" VALUES (");

        strInsert.append(toLiteral(history.idNotice) + ", ");   // id
        strInsert.append(toLiteral(history.type) + ", ");       // type
        strInsert.append(history.time + ", ");              // time
        // READ_NOTICE is stored as 1 or 0, which updateHistoryReadMarkQuery sets and
        // selectUnreadCountQuery tests with READ_NOTICE = 0.
        strInsert.append( (history.readNotice ? "1" : "0") + ", ");  // readNotice
        strInsert.append(toLiteral(history.idComment) + ", ");  // idComment
        strInsert.append("'" + history.comment.replace("'", "''") + "', ");   // comment
        strInsert.append(history.countWebview + ", ");      // webViewCount
        strInsert.append(toLiteral(history.userId) + ", ");     // userId
        strInsert.append(toLiteral(history.fileId) + ", ");     // fileId
        strInsert.append(toLiteral(history.workId) + ")");      // workId

        return strInsert.toString();
    }

    /**
     * Uses the same row layout as the THistory overload, but userId and fileId come from the
     * nested user and fileInfo objects. Both objects must be present, or a NullPointerException is
     * thrown while the string is being built.
     */
    @NonNull
    public static String insertOrReplaceHistoryQuery(@NonNull PoCoworkHistory history) {
        StringBuilder strInsert = new StringBuilder();

        strInsert.append("INSERT OR REPLACE INTO ");
        strInsert.append("COWORK_HISTORY");
        strInsert.append(" VALUES (");

        strInsert.append(toLiteral(history.idNotice) + ", ");           // id
        strInsert.append(toLiteral(history.type) + ", ");               // type
        strInsert.append(history.time + ", ");                      // time
        strInsert.append( (history.readNotice ? "1" : "0") + ", ");           // readNotice
        strInsert.append(toLiteral(history.idComment) + ", ");           // idComment
        strInsert.append("'" + history.comment.replace("'", "''") + "', ");       // comment
        strInsert.append(history.countWebview + ", ");               // webViewCount
        strInsert.append(toLiteral(history.user.id) + ", ");        // userId
        strInsert.append(toLiteral(history.fileInfo.id) + ", ");    // fileId
        strInsert.append(toLiteral(history.workId) + ")");               // workId

        return strInsert.toString();
    }

    /**
     * Stores a history's seven PDF conversion values by position, with the notice id first. Every
     * value, convertedTime included, goes through toLiteral and is quoted, so 42 would be written
     * as '42'. history.pdfConvertFileInfo must be non-null because each of its fields is read
     * directly.
     */
    @NonNull
    public static String insertOrReplacePdfConvertQuery(@NonNull PoCoworkHistory history) {
        String strInsert =  "INSERT OR REPLACE INTO COWORK_PDF_CONVERT VALUES (" +
                toLiteral(history.idNotice) + ", " +                      // ID_HISTORY
                toLiteral(history.pdfConvertFileInfo.convertId) + ", " +  // CONVERT_ID
                toLiteral(history.pdfConvertFileInfo.fileId) + ", " +     // FILE_ID
                toLiteral(history.pdfConvertFileInfo.pdfName) + ", " +    // PDF_NAME
                toLiteral(history.pdfConvertFileInfo.ext) + ", " +        // EXT
                toLiteral(history.pdfConvertFileInfo.result) + "," +      // RESULT
                toLiteral(history.pdfConvertFileInfo.convertedTime) + ")";// TIME
        return strInsert;
    }

    /**
     * Adds one link row between a notice and a user, with both values quoted by wrapQuotes.
     * Together with the rows from insertOrReplaceModifyAuthorityQuery, these rows feed
     * selectHistoryAttendeeQuery.
     */
    @NonNull
    public static String insertOrReplaceHistoryAttendeeQuery(@NonNull String idNotice, @NonNull String idUser) {
        String strInsert =  "INSERT OR REPLACE INTO COWORK_HISTORY_ATTENDANCE VALUES (" +
                            wrapQuotes(idNotice) + ", " +
                            wrapQuotes(idUser) + ") ";
        return strInsert;
    }

    /**
     * Stores the authority of one email on one notice. The int is appended unquoted, so an
     * authority of 2 ends the statement with ", 2) ". selectHistoryAttendeeQuery matches these
     * rows on NOTICE_ID and USER_EMAIL.
     */
    @NonNull
    public static String insertOrReplaceModifyAuthorityQuery(@NonNull String idNotice, @NonNull String email, int authority) {
        String str =    "INSERT OR REPLACE INTO COWORK_HISTORY_AUTHORITY VALUES (" +
                        wrapQuotes(idNotice) + ", " +
                        wrapQuotes(email) + ", " +
                        authority + ") ";
        return str;
    }

    /**
     * Sets READ_NOTICE to 1 or 0 for the single notice whose id equals the quoted argument. The
     * match is an exact text comparison, so the id must match the stored ID_NOTICE exactly.
     */
    @NonNull
    public static String updateHistoryReadMarkQuery(@NonNull String id, boolean readMark) {
        StringBuilder strUpdate = new StringBuilder();

        strUpdate.append("UPDATE ");
        strUpdate.append("COWORK_HISTORY");

        strUpdate.append(" SET READ_NOTICE = " + (readMark ? 1 : 0));
        strUpdate.append(" WHERE ID_NOTICE = " + wrapQuotes(id));

        return strUpdate.toString();
    }

    /**
     * The CAST gives the left side integer affinity, so SQLite also converts the quoted argument
     * to a number and compares numerically. With idNotice "120", notices "9", "100" and "120" are
     * marked read and "121" is not; a plain text comparison would instead place "9" after "120".
     * Ids with no leading digits cast to 0 and are therefore always included.
     */
    @NonNull
    public static String updateHistoryReadMarkAllQuery(String idNotice) {
        return  "UPDATE COWORK_HISTORY SET READ_NOTICE = 1" +
                " WHERE CAST(ID_NOTICE AS INTEGER) <= " + wrapQuotes(idNotice);
    }

    /**
     * Returns one row with one column holding the number of unread notices. When the table is
     * empty, that value is 0 rather than the query returning no row.
     */
    @NonNull
    public static String selectUnreadCountQuery() {
        StringBuilder strCount = new StringBuilder();

        strCount.append("SELECT COUNT(*) ");
        strCount.append(" FROM COWORK_HISTORY");
        strCount.append(" WHERE READ_NOTICE = 0");

        return strCount.toString();
    }

    /**
     * Removes only the notice with exactly this id. Its attendance, authority and PDF conversion
     * rows stay in their own tables.
     */
    @NonNull
    public static String deleteHistoryQuery(@NonNull String id) {
        return "DELETE FROM COWORK_HISTORY WHERE ID_NOTICE = " + wrapQuotes(id);
    }

    /**
     * Clears every notice. Attendance and authority rows are cleared by the next two methods, and
     * COWORK_PDF_CONVERT can be cleared with deleteTableQuery.
     */
    @NonNull
    public static String deleteHistoriesQuery() {
        StringBuilder strDelete = new StringBuilder();

        strDelete.append("DELETE FROM ");
        strDelete.append("COWORK_HISTORY");

        return strDelete.toString();
    }

    /**
     * Removes every notice-attendee link, for all notices at once.
     */
    @NonNull
    public static String deleteHistoryAttendeesQuery() {
        StringBuilder strDelete = new StringBuilder();

        strDelete.append("DELETE FROM ");
        strDelete.append("COWORK_HISTORY_ATTENDANCE");

        return strDelete.toString();
    }

    /**
     * Removes every stored authority row, which also empties the results of
     * selectHistoryAttendeeQuery.
     */
    @NonNull
    public static String deleteHistoryAuthoritiesQuery() {
        StringBuilder strDelete = new StringBuilder();

        strDelete.append("DELETE FROM ");
        strDelete.append("COWORK_HISTORY_AUTHORITY");

        return strDelete.toString();
    }

    /**
     * Result columns come in a fixed order: 0–5 from COWORK_WORK, 6–8 from COWORK_USER, 9–17 from
     * COWORK_FILE_INFO and 18 STARRED_TIME. Three columns are named ID, so a reader cannot tell
     * them apart by name and must go by position. Adding a column here shifts every later index.
     */
    @NonNull
    public static String selectWorkQuery() {
        StringBuilder strQuery = new StringBuilder();

        strQuery.append("SELECT ");

        strQuery.append("COWORK_WORK.ID,");
        strQuery.append("COWORK_WORK.CREATED_TIME,");
        strQuery.append("COWORK_WORK.UPDATE_TIME,");
        strQuery.append("COWORK_WORK.ATTENDEE_COUNT,");
        strQuery.append("COWORK_WORK.PUBLIC_AUTHORITY,");
        strQuery.append("COWORK_WORK.IS_CUSTOM_MODE,");

        strQuery.append("COWORK_USER.ID,");
        strQuery.append("COWORK_USER.NAME,");
        strQuery.append("COWORK_USER.EMAIL,");

        strQuery.append("COWORK_FILE_INFO.ID,");
        strQuery.append("COWORK_FILE_INFO.NAME,");
        strQuery.append("COWORK_FILE_INFO .SIZE,");
        strQuery.append("COWORK_FILE_INFO.LAST_MODIFIED,");
        strQuery.append("COWORK_FILE_INFO.REVISION,");
        strQuery.append("COWORK_FILE_INFO.REVISION_FILE,");
        strQuery.append("COWORK_FILE_INFO.COUNT_WEB_VIEW,");
        strQuery.append("COWORK_FILE_INFO.COUNT_COMMENTS,");
        strQuery.append("COWORK_FILE_INFO.ORIGINAL_ID,");

        // 즐겨찾기 테이블에서 즐겨찾기 시간을 얻어온다.
        strQuery.append("COWORK_STARRED.STARRED_TIME");

        // The comma joins act as inner joins filtered in WHERE, so a work with no matching user or
        // file row is not returned. The LEFT OUTER JOIN keeps works that were never starred and
        // gives them a NULL STARRED_TIME.
        strQuery.append(" FROM ");
        strQuery.append("COWORK_WORK,COWORK_USER,COWORK_FILE_INFO");

        strQuery.append(" LEFT OUTER JOIN ");
        strQuery.append("COWORK_STARRED");
        strQuery.append(" ON ");
        strQuery.append("COWORK_WORK.FILE_INFO_ID = COWORK_STARRED.FILE_ID");

        strQuery.append(" WHERE ");

        // 공유 작업과 유저 조인
        strQuery.append("COWORK_WORK.OWNER_ID=COWORK_USER.ID");
        strQuery.append(" AND ");

        // 공유 작업과 파일정보 조인
        strQuery.append("COWORK_WORK.FILE_INFO_ID=COWORK_FILE_INFO.ID");

        return strQuery.toString();
    }

    /**
     * Counts every cached work, including any that selectWorkQuery's joins would drop for lack of
     * a user or file row.
     */
    @NonNull
    public static String selectWorkCountQuery() {
        StringBuilder strCount = new StringBuilder();

        strCount.append("SELECT COUNT(*) ");
        strCount.append(" FROM COWORK_WORK");

        return strCount.toString();
    }

    /**
     * Returns all columns of COWORK_USER in table order.
     */
    @NonNull
    public static String selectUserQuery() {
        return "SELECT * FROM COWORK_USER";
    }

    /**
     * Returns all columns of COWORK_FILE_INFO in table order, including OWNER_ID, which the work
     * selects leave out.
     */
    @NonNull
    public static String selectFileQuery() {
        return "SELECT * FROM COWORK_FILE_INFO";
    }

    /**
     * Columns come in this order: 0–7 history, 8–10 user, 11–19 file info and 20–25 PDF
     * conversion, 26 in all. Unlike the work queries, the file part here skips REVISION_FILE and
     * adds OWNER_ID, so indexes from selectWorkQuery do not carry over.
     */
    @NonNull
    public static String selectHistoryQuery() {
        StringBuilder strQuery = new StringBuilder();

        strQuery.append("SELECT ");

        strQuery.append("COWORK_HISTORY.ID_NOTICE,");         // id
        strQuery.append("COWORK_HISTORY.TYPE,");              // type
        strQuery.append("COWORK_HISTORY.TIME,");              // time
        strQuery.append("COWORK_HISTORY.READ_NOTICE,");       // readNotice
        strQuery.append("COWORK_HISTORY.ID_COMMENT, ");       // idComment
        strQuery.append("COWORK_HISTORY.COMMENT, ");          // comment
        strQuery.append("COWORK_HISTORY.COUNT_WEB_VIEW, ");   // webViewCount
        strQuery.append("COWORK_HISTORY.WORK_ID, ");          // workId

        strQuery.append("COWORK_USER.ID,");
        strQuery.append("COWORK_USER.NAME,");
        strQuery.append("COWORK_USER.EMAIL,");

        strQuery.append("COWORK_FILE_INFO.ID,");
        strQuery.append("COWORK_FILE_INFO.NAME,");
        strQuery.append("COWORK_FILE_INFO.SIZE,");
        strQuery.append("COWORK_FILE_INFO.LAST_MODIFIED,");
        strQuery.append("COWORK_FILE_INFO.REVISION,");
        strQuery.append("COWORK_FILE_INFO.COUNT_WEB_VIEW,");
        strQuery.append("COWORK_FILE_INFO.COUNT_COMMENTS,");
        strQuery.append("COWORK_FILE_INFO.ORIGINAL_ID,");
        strQuery.append("COWORK_FILE_INFO.OWNER_ID,");

        strQuery.append("COWORK_PDF_CONVERT.CONVERT_ID,");
        strQuery.append("COWORK_PDF_CONVERT.FILE_ID,");
        strQuery.append("COWORK_PDF_CONVERT.PDF_NAME,");
        strQuery.append("COWORK_PDF_CONVERT.EXT,");
        strQuery.append("COWORK_PDF_CONVERT.RESULT,");
        strQuery.append("COWORK_PDF_CONVERT.CONVERTED_TIME");

        strQuery.append(" FROM ");
        strQuery.append("COWORK_HISTORY, COWORK_USER, COWORK_FILE_INFO, COWORK_PDF_CONVERT");

        // All four tables are joined as inner joins in WHERE. A notice is returned only when it
        // has a user row, a file row and a COWORK_PDF_CONVERT row whose HISTORY_ID equals its
        // ID_NOTICE.
        strQuery.append(" WHERE ");

        strQuery.append("COWORK_HISTORY.USER_ID = COWORK_USER.ID");
        strQuery.append(" AND ");
        strQuery.append("COWORK_HISTORY.FILE_ID = COWORK_FILE_INFO.ID");
        strQuery.append(" AND ");
        strQuery.append("COWORK_HISTORY.ID_NOTICE = COWORK_PDF_CONVERT.HISTORY_ID");

        return strQuery.toString();
    }

    /**
     * Uses the same 26 columns and joins as the no-argument selectHistoryQuery, narrowed to one
     * notice id compared as quoted text. The two column lists have to stay in step.
     */
    @NonNull
    public static String selectHistoryQuery(String noticeId) {
        StringBuilder strQuery = new StringBuilder();

        strQuery.append("SELECT ");

        strQuery.append("COWORK_HISTORY.ID_NOTICE,");         // id
        strQuery.append("COWORK_HISTORY.TYPE,");              // type
        strQuery.append("COWORK_HISTORY.TIME,");              // time
        strQuery.append("COWORK_HISTORY.READ_NOTICE,");       // readNotice
        strQuery.append("COWORK_HISTORY.ID_COMMENT, ");       // idComment
        strQuery.append("COWORK_HISTORY.COMMENT, ");          // comment
        strQuery.append("COWORK_HISTORY.COUNT_WEB_VIEW, ");   // webViewCount
        strQuery.append("COWORK_HISTORY.WORK_ID, ");          // workId

        strQuery.append("COWORK_USER.ID,");
        strQuery.append("COWORK_USER.NAME,");
        strQuery.append("COWORK_USER.EMAIL,");

        strQuery.append("COWORK_FILE_INFO.ID,");
        strQuery.append("COWORK_FILE_INFO.NAME,");
        strQuery.append("COWORK_FILE_INFO.SIZE,");
        strQuery.append("COWORK_FILE_INFO.LAST_MODIFIED,");
        strQuery.append("COWORK_FILE_INFO.REVISION,");
        strQuery.append("COWORK_FILE_INFO.COUNT_WEB_VIEW,");
        strQuery.append("COWORK_FILE_INFO.COUNT_COMMENTS,");
        strQuery.append("COWORK_FILE_INFO.ORIGINAL_ID,");
        strQuery.append("COWORK_FILE_INFO.OWNER_ID,");

        strQuery.append("COWORK_PDF_CONVERT.CONVERT_ID,");
        strQuery.append("COWORK_PDF_CONVERT.FILE_ID,");
        strQuery.append("COWORK_PDF_CONVERT.PDF_NAME,");
        strQuery.append("COWORK_PDF_CONVERT.EXT,");
        strQuery.append("COWORK_PDF_CONVERT.RESULT,");
        strQuery.append("COWORK_PDF_CONVERT.CONVERTED_TIME");

        strQuery.append(" FROM ");
        strQuery.append("COWORK_HISTORY, COWORK_USER, COWORK_FILE_INFO, COWORK_PDF_CONVERT");

        strQuery.append(" WHERE ");

        strQuery.append("COWORK_HISTORY.USER_ID = COWORK_USER.ID");
        strQuery.append(" AND ");
        strQuery.append("COWORK_HISTORY.FILE_ID = COWORK_FILE_INFO.ID");
        strQuery.append(" AND ");
        strQuery.append("COWORK_HISTORY.ID_NOTICE = COWORK_PDF_CONVERT.HISTORY_ID");
        strQuery.append(" AND ");
        strQuery.append("COWORK_HISTORY.ID_NOTICE = " + wrapQuotes(noticeId));

        return strQuery.toString();
    }

    /**
     * Returns id, name, email and authority for each attendee of one notice. Attendance rows are
     * matched to users by email, and to COWORK_HISTORY_AUTHORITY by both notice id and email. An
     * attendee with no authority row for that notice, or with no user of that email, is left out.
     */
    @NonNull
    public static String selectHistoryAttendeeQuery(@NonNull String idNotice) {
        StringBuilder strQuery = new StringBuilder();

        // 참석자 정보와 함께 수정 권한도 불러온다.
        strQuery.append("SELECT ");
        strQuery.append("COWORK_USER.ID, ");
        strQuery.append("COWORK_USER.NAME, ");
        strQuery.append("COWORK_USER.EMAIL, ");
        strQuery.append("COWORK_HISTORY_AUTHORITY.AUTHORITY");

        strQuery.append(" FROM ");
        strQuery.append("COWORK_HISTORY_ATTENDANCE, ");
        strQuery.append("COWORK_USER, ");
        strQuery.append("COWORK_HISTORY_AUTHORITY");

        strQuery.append(" WHERE ");
        strQuery.append("COWORK_HISTORY_ATTENDANCE.EMAIL_ATTENDEE = COWORK_USER.EMAIL");
        strQuery.append(" AND ");
        strQuery.append("COWORK_HISTORY_ATTENDANCE.ID_HISTORY = COWORK_HISTORY_AUTHORITY.NOTICE_ID");
        strQuery.append(" AND ");
        strQuery.append("COWORK_HISTORY_ATTENDANCE.EMAIL_ATTENDEE = COWORK_HISTORY_AUTHORITY.USER_EMAIL");
        strQuery.append(" AND ");
        strQuery.append("COWORK_HISTORY_ATTENDANCE.ID_HISTORY = " + wrapQuotes(idNotice));

        return strQuery.toString();
    }

    /**
     * Only builds a query; nothing is fetched here. The query yields one row holding the largest
     * UPDATE_TIME, and that row holds NULL when COWORK_WORK is empty.
     */
    public static String getLastUpdateTime() {
        StringBuilder strQuery = new StringBuilder();

        strQuery.append("SELECT ");
        strQuery.append("MAX(COWORK_WORK.UPDATE_TIME)");

        strQuery.append(" FROM ");
        strQuery.append("COWORK_WORK");

        return strQuery.toString();
    }

    /**
     * A plain INSERT rather than OR REPLACE, ending with a semicolon. id, idInvite, idCoWork,
     * idUser, idInviter and timeUpdate are appended unquoted in their string form. Only email and
     * name are quoted and escaped, and member and checked become 1 or 0.
     */
    public static String insertInviteQuery(PoCoworkInvite invite) {
        StringBuilder strInsert = new StringBuilder();

        strInsert.append("INSERT INTO ");
        strInsert.append("COWORK_INVITE");

        strInsert.append(" VALUES (");

        strInsert.append(invite.id + ", ");
        strInsert.append(invite.idInvite + ", ");
        strInsert.append(invite.idCoWork + ", ");
        strInsert.append(invite.idUser + ", ");
        strInsert.append(invite.idInviter + ", ");
        strInsert.append(wrapQuotes(invite.email) + ", ");
        strInsert.append(wrapQuotes(invite.name) + ", ");
        strInsert.append( (invite.member ? "1" : "0") + ", ");  // isMember
        strInsert.append(invite.timeUpdate + ", ");
        strInsert.append( (invite.checked ? "1" : "0") + ");");  // isChecked

        return strInsert.toString();
    }

    /**
     * Sorts by UPDATE_TIME ascending, which is SQL's default direction, so the oldest invites come
     * first.
     */
    public static String selectInviteListQuery() {
        StringBuilder strQuery = new StringBuilder();

        strQuery.append("SELECT * FROM ");
        strQuery.append("COWORK_INVITE");
        strQuery.append(" order by ");
        strQuery.append("UPDATE_TIME");

        return strQuery.toString();
    }

    /**
     * Deletes every row sharing the given INVITE_ID, so all entries of that invite group are
     * removed together.
     */
    public static String deleteInviteGroupQuery(String idInvite) {
        return "DELETE FROM COWORK_INVITE" +
                " WHERE INVITE_ID=" + wrapQuotes(idInvite);
    }

    /**
     * Removes all invites; the text is the same as deleteTableQuery("COWORK_INVITE") returns.
     */
    public static String clearInviteList() {
        StringBuilder strDelete = new StringBuilder();

        strDelete.append("DELETE FROM ");
        strDelete.append("COWORK_INVITE");

        return strDelete.toString();
    }

    /**
     * tableName is placed exactly as given, with no quoting, so it must be a bare table name such
     * as COWORK_HISTORY. There is no WHERE clause, so every row of that table is removed.
     */
    @NonNull
    public static String deleteTableQuery(String tableName) {
        return "DELETE FROM " + tableName;
    }






    /**
     * 공유 > 최근
     */

    @NonNull
    public static String insertCoworkRecentQuery(String fileId, long lastAccessTime) {
        // A plain INSERT of one file id and access time. Unlike insertOrReplaceCoworkRecentQuery,
        // it adds a new row rather than replacing one already stored for the file.
        return "INSERT INTO COWORK_RECENT VALUES ("
                + wrapQuotes(fileId) + ", "
                + lastAccessTime + " );";
    }

    /**
     * Changes the access time only for rows whose FILE_ID matches. If no such row exists, nothing
     * is written; insertCoworkRecentQuery or insertOrReplaceCoworkRecentQuery covers that case.
     */
    @NonNull
    public static String updateCoworkRecentQuery(String fileId, long lastAccessTime) {
        StringBuilder strUpdate = new StringBuilder();

        strUpdate.append("UPDATE ");
        strUpdate.append("COWORK_RECENT");
        strUpdate.append(" SET ACCESS_TIME = " + lastAccessTime);
        strUpdate.append(" WHERE FILE_ID = " + wrapQuotes(fileId) );

        return strUpdate.toString();
    }

    /**
     * Two positional values. On a key conflict, SQLite deletes the old row and inserts this one,
     * so the stored time reflects the latest call.
     */
    @NonNull
    public static String insertOrReplaceCoworkRecentQuery(String fileId, long lastAccessTime) {
        StringBuilder strInsert = new StringBuilder();

        strInsert.append("INSERT OR REPLACE INTO ");
        strInsert.append("COWORK_RECENT");
        strInsert.append(" VALUES (");

        strInsert.append(wrapQuotes(fileId) + ", ");
        strInsert.append(lastAccessTime + ")");

        return strInsert.toString();
    }

    /**
     * Removes the recent entry for one file; the work itself stays in COWORK_WORK.
     */
    @NonNull
    public static String deleteCoworkRecentQuery(String idFile) {
        return "DELETE FROM COWORK_RECENT"
                + " WHERE FILE_ID=" + wrapQuotes(idFile);
    }

    /**
     * COWORK_RECENT is joined as an inner join, so only works that have a recent entry are
     * returned. Columns 0–17 match selectWorkQuery, followed by 18 ACCESS_TIME and 19
     * STARRED_TIME, so the starred time sits one index later than in selectWorkQuery.
     */
    @NonNull
    public static String selectCoWorkRecentQuery() {
        StringBuilder strQuery = new StringBuilder();

        strQuery.append("SELECT ");

        strQuery.append("COWORK_WORK.ID,");
        strQuery.append("COWORK_WORK.CREATED_TIME,");
        strQuery.append("COWORK_WORK.UPDATE_TIME,");
        strQuery.append("COWORK_WORK.ATTENDEE_COUNT,");
        strQuery.append("COWORK_WORK.PUBLIC_AUTHORITY,");
        strQuery.append("COWORK_WORK.IS_CUSTOM_MODE,");

        strQuery.append("COWORK_USER.ID,");
        strQuery.append("COWORK_USER.NAME,");
        strQuery.append("COWORK_USER.EMAIL,");

        strQuery.append("COWORK_FILE_INFO.ID,");
        strQuery.append("COWORK_FILE_INFO.NAME,");
        strQuery.append("COWORK_FILE_INFO .SIZE,");
        strQuery.append("COWORK_FILE_INFO.LAST_MODIFIED,");
        strQuery.append("COWORK_FILE_INFO.REVISION,");
        strQuery.append("COWORK_FILE_INFO.REVISION_FILE,");
        strQuery.append("COWORK_FILE_INFO.COUNT_WEB_VIEW,");
        strQuery.append("COWORK_FILE_INFO.COUNT_COMMENTS,");
        strQuery.append("COWORK_FILE_INFO.ORIGINAL_ID,");

        strQuery.append("COWORK_RECENT.ACCESS_TIME,");
        strQuery.append("COWORK_STARRED.STARRED_TIME");

        strQuery.append(" FROM ");
        strQuery.append("COWORK_WORK,COWORK_USER,COWORK_FILE_INFO,COWORK_RECENT");

        strQuery.append(" LEFT OUTER JOIN ");
        strQuery.append("COWORK_STARRED");
        strQuery.append(" ON ");
        strQuery.append("COWORK_WORK.FILE_INFO_ID = COWORK_STARRED.FILE_ID");

        strQuery.append(" WHERE ");

        // 공유 작업과 유저 조인
        strQuery.append("COWORK_WORK.OWNER_ID=COWORK_USER.ID");
        strQuery.append(" AND ");

        // 공유 작업과 파일정보 조인
        strQuery.append("COWORK_WORK.FILE_INFO_ID=COWORK_FILE_INFO.ID");
        strQuery.append(" AND ");

        strQuery.append("COWORK_WORK.FILE_INFO_ID=COWORK_RECENT.FILE_ID");

        return strQuery.toString();
    }




    /**
     * 공유 > 즐겨찾기
     */

    @NonNull
    public static String selectCoWorkStarredQuery() {
        // Returns works whose file has a starred row with STARRED_TIME above 0. Columns 0–17 match
        // selectWorkQuery, followed by 18 STARRED_TIME and 19 SHOULD_SYNC_STARRED_TIME.
        // COWORK_STARRED is an inner join here, so a row whose time is 0 stays in the table but is
        // not listed.
        StringBuilder strQuery = new StringBuilder();

        strQuery.append("SELECT ");

        strQuery.append("COWORK_WORK.ID,");
        strQuery.append("COWORK_WORK.CREATED_TIME,");
        strQuery.append("COWORK_WORK.UPDATE_TIME,");
        strQuery.append("COWORK_WORK.ATTENDEE_COUNT,");
        strQuery.append("COWORK_WORK.PUBLIC_AUTHORITY,");
        strQuery.append("COWORK_WORK.IS_CUSTOM_MODE,");

        strQuery.append("COWORK_USER.ID,");
        strQuery.append("COWORK_USER.NAME,");
        strQuery.append("COWORK_USER.EMAIL,");

        strQuery.append("COWORK_FILE_INFO.ID,");
        strQuery.append("COWORK_FILE_INFO.NAME,");
        strQuery.append("COWORK_FILE_INFO .SIZE,");
        strQuery.append("COWORK_FILE_INFO.LAST_MODIFIED,");
        strQuery.append("COWORK_FILE_INFO.REVISION,");
        strQuery.append("COWORK_FILE_INFO.REVISION_FILE,");
        strQuery.append("COWORK_FILE_INFO.COUNT_WEB_VIEW,");
        strQuery.append("COWORK_FILE_INFO.COUNT_COMMENTS,");
        strQuery.append("COWORK_FILE_INFO.ORIGINAL_ID,");
        strQuery.append("COWORK_STARRED.STARRED_TIME,");

        strQuery.append("COWORK_STARRED.SHOULD_SYNC_STARRED_TIME");

        strQuery.append(" FROM ");
        strQuery.append("COWORK_WORK,COWORK_USER,COWORK_FILE_INFO,COWORK_STARRED");

        strQuery.append(" WHERE ");

        strQuery.append("COWORK_WORK.OWNER_ID=COWORK_USER.ID AND ");
        strQuery.append("COWORK_WORK.FILE_INFO_ID=COWORK_FILE_INFO.ID AND ");
        strQuery.append("COWORK_WORK.FILE_INFO_ID=COWORK_STARRED.FILE_ID AND ");

        // 공유 즐겨찾기 기능용
        strQuery.append("COWORK_STARRED.STARRED_TIME > 0 ");

        return strQuery.toString();
    }

    /**
     * Returns the same columns as selectCoWorkStarredQuery, but filters only on
     * SHOULD_SYNC_STARRED_TIME = 1 and not on the time. Rows with STARRED_TIME 0 therefore still
     * come back when their flag is set.
     */
    @NonNull
    public static String selectShouldSyncCoWorkStarredQuery() {
        StringBuilder strQuery = new StringBuilder();

        strQuery.append("SELECT ");

        strQuery.append("COWORK_WORK.ID,");
        strQuery.append("COWORK_WORK.CREATED_TIME,");
        strQuery.append("COWORK_WORK.UPDATE_TIME,");
        strQuery.append("COWORK_WORK.ATTENDEE_COUNT,");
        strQuery.append("COWORK_WORK.PUBLIC_AUTHORITY,");
        strQuery.append("COWORK_WORK.IS_CUSTOM_MODE,");

        strQuery.append("COWORK_USER.ID,");
        strQuery.append("COWORK_USER.NAME,");
        strQuery.append("COWORK_USER.EMAIL,");

        strQuery.append("COWORK_FILE_INFO.ID,");
        strQuery.append("COWORK_FILE_INFO.NAME,");
        strQuery.append("COWORK_FILE_INFO .SIZE,");
        strQuery.append("COWORK_FILE_INFO.LAST_MODIFIED,");
        strQuery.append("COWORK_FILE_INFO.REVISION,");
        strQuery.append("COWORK_FILE_INFO.REVISION_FILE,");
        strQuery.append("COWORK_FILE_INFO.COUNT_WEB_VIEW,");
        strQuery.append("COWORK_FILE_INFO.COUNT_COMMENTS,");
        strQuery.append("COWORK_FILE_INFO.ORIGINAL_ID,");
        strQuery.append("COWORK_STARRED.STARRED_TIME,");

        strQuery.append("COWORK_STARRED.SHOULD_SYNC_STARRED_TIME");

        strQuery.append(" FROM ");
        strQuery.append("COWORK_WORK,COWORK_USER,COWORK_FILE_INFO,COWORK_STARRED");

        strQuery.append(" WHERE ");

        strQuery.append("COWORK_WORK.OWNER_ID=COWORK_USER.ID AND ");
        strQuery.append("COWORK_WORK.FILE_INFO_ID=COWORK_FILE_INFO.ID AND ");
        strQuery.append("COWORK_WORK.FILE_INFO_ID=COWORK_STARRED.FILE_ID AND ");

        // 동기화가 필요한 즐겨찾기만
        strQuery.append("COWORK_STARRED.SHOULD_SYNC_STARRED_TIME = 1 ");

        return strQuery.toString();
    }

    /**
     * Uses the same 19 columns and joins as the no-argument selectWorkQuery, narrowed to works
     * whose FILE_INFO_ID equals fileId. A null fileId becomes the text 'null' and matches only
     * rows stored with that text.
     */
    @NonNull
    public static String selectWorkQuery(String fileId) {
        String strQuery =   "SELECT " +
                            "COWORK_WORK.ID," +
                            "COWORK_WORK.CREATED_TIME," +
                            "COWORK_WORK.UPDATE_TIME," +
                            "COWORK_WORK.ATTENDEE_COUNT," +
                            "COWORK_WORK.PUBLIC_AUTHORITY," +
                            "COWORK_WORK.IS_CUSTOM_MODE," +

                            "COWORK_USER.ID," +
                            "COWORK_USER.NAME," +
                            "COWORK_USER.EMAIL," +

                            "COWORK_FILE_INFO.ID," +
                            "COWORK_FILE_INFO.NAME," +
                            "COWORK_FILE_INFO .SIZE," +
                            "COWORK_FILE_INFO.LAST_MODIFIED," +
                            "COWORK_FILE_INFO.REVISION," +
                            "COWORK_FILE_INFO.REVISION_FILE," +
                            "COWORK_FILE_INFO.COUNT_WEB_VIEW," +
                            "COWORK_FILE_INFO.COUNT_COMMENTS," +
                            "COWORK_FILE_INFO.ORIGINAL_ID," +

                            // 즐겨찾기 테이블에서 즐겨찾기 시간을 얻어온다.
                            "COWORK_STARRED.STARRED_TIME" +
                            " FROM " +
                            "COWORK_WORK,COWORK_USER,COWORK_FILE_INFO" +

                            " LEFT OUTER JOIN " +
                            "COWORK_STARRED" +
                            " ON " +
                            "COWORK_WORK.FILE_INFO_ID = COWORK_STARRED.FILE_ID" +

                            " WHERE " +
                            // 공유 작업과 유저 조인
                            "COWORK_WORK.OWNER_ID=COWORK_USER.ID" + " AND " +

                            // 공유 작업과 파일정보 조인
                            "COWORK_WORK.FILE_INFO_ID=COWORK_FILE_INFO.ID" + " AND " +

                            // 특정 fileId에 대한 정보를 얻어온다.
                            "COWORK_WORK.FILE_INFO_ID= " + wrapQuotes(fileId);

        return strQuery;
    }

    /**
     * Searches only works that also have a COWORK_RECENT row, and every keyword must appear in the
     * file name. For ["report", "q3"], the tail is COWORK_FILE_INFO.NAME LIKE '%report%' AND
     * COWORK_FILE_INFO.NAME LIKE '%q3%'. Quotes in a keyword are doubled, but % and _ remain
     * wildcards, and SQLite's LIKE ignores case for ASCII letters.
     */
    public static String selectSharedQuery(String[] aKeywords) {
        // 쿼리문 생성
        StringBuilder strQuery = new StringBuilder();
        strQuery.append("SELECT ");

        strQuery.append("COWORK_WORK.ID,");
        strQuery.append("COWORK_WORK.CREATED_TIME,");
        strQuery.append("COWORK_WORK.UPDATE_TIME,");
        strQuery.append("COWORK_WORK.ATTENDEE_COUNT,");
        strQuery.append("COWORK_WORK.PUBLIC_AUTHORITY,");
        strQuery.append("COWORK_WORK.IS_CUSTOM_MODE,");

        strQuery.append("COWORK_USER.ID,");
        strQuery.append("COWORK_USER.NAME,");
        strQuery.append("COWORK_USER.EMAIL,");

        strQuery.append("COWORK_FILE_INFO.ID,");
        strQuery.append("COWORK_FILE_INFO.NAME,");
        strQuery.append("COWORK_FILE_INFO .SIZE,");
        strQuery.append("COWORK_FILE_INFO.LAST_MODIFIED,");
        strQuery.append("COWORK_FILE_INFO.REVISION,");
        strQuery.append("COWORK_FILE_INFO.REVISION_FILE,");
        strQuery.append("COWORK_FILE_INFO.COUNT_WEB_VIEW,");
        strQuery.append("COWORK_FILE_INFO.COUNT_COMMENTS,");
        strQuery.append("COWORK_FILE_INFO.ORIGINAL_ID,");

        strQuery.append("COWORK_STARRED.STARRED_TIME");

        strQuery.append(" FROM ");
        strQuery.append("COWORK_WORK,COWORK_USER,COWORK_FILE_INFO,COWORK_RECENT");

        strQuery.append(" LEFT OUTER JOIN ");
        strQuery.append("COWORK_STARRED");
        strQuery.append(" ON ");
        strQuery.append("COWORK_WORK.FILE_INFO_ID = COWORK_STARRED.FILE_ID");

        strQuery.append(" WHERE ");

        strQuery.append("COWORK_WORK.OWNER_ID=COWORK_USER.ID AND ");
        strQuery.append("COWORK_WORK.FILE_INFO_ID=COWORK_FILE_INFO.ID AND ");
        strQuery.append("COWORK_WORK.FILE_INFO_ID=COWORK_RECENT.FILE_ID AND ");

        // 전달받은 모든 키워드에 대해 검사한다.
        int nCount = 0;
        // nCount counts the terms already appended, so AND goes between terms but not after the
        // last one. The array needs at least one keyword, because the fixed clause before the loop
        // already ends in AND.
        for( String keyword : aKeywords) {
            String strFormatContains =  "COWORK_FILE_INFO.NAME" +
                                        " LIKE '%" + String.valueOf(keyword).replace("'", "''") + "%'";
            strQuery.append( strFormatContains );
            ++nCount;
            if( nCount < aKeywords.length ) {
                strQuery.append( " AND ");
            }
        }

        return strQuery.toString();
    }

    /**
     * Returns CREATED_TIME for each work linked to the file, one row per matching work, with no
     * joins to users or file info.
     */
    public static String selectSharedCreateTimeQuery(String fileId) {
        String strQuery =   "SELECT " +
                            "COWORK_WORK.CREATED_TIME" + " " +
                            "FROM " + "COWORK_WORK" + " " +
                            "WHERE " + "COWORK_WORK.FILE_INFO_ID" + "= " + wrapQuotes(fileId);
        return strQuery;
    }

    /**
     * A plain INSERT of three positional values. shouldSyncStarredTime becomes 1 or 0, which
     * selectShouldSyncCoWorkStarredQuery filters on.
     */
    @NonNull
    public static String insertCoworkStarredQuery(String fileId, long starredTime, boolean shouldSyncStarredTime) {
        StringBuilder strInsert = new StringBuilder();

        strInsert.append("INSERT INTO ");
        strInsert.append("COWORK_STARRED");
        strInsert.append(" VALUES (");

        strInsert.append(wrapQuotes(fileId) + ", ");
        strInsert.append(starredTime + ", ");
        strInsert.append( (shouldSyncStarredTime ? 1 : 0) + " );");

        return strInsert.toString();
    }

    /**
     * Sets both the time and the sync flag on rows that already exist for the file. If no row
     * exists, nothing changes.
     */
    @NonNull
    public static String updateCoworkStarredQuery(String fileId, long starredTime, boolean shouldSyncStarredTime) {
        StringBuilder strUpdate = new StringBuilder();

        strUpdate.append("UPDATE ");
        strUpdate.append("COWORK_STARRED");
        strUpdate.append(" SET STARRED_TIME = " + starredTime);
        strUpdate.append(", SHOULD_SYNC_STARRED_TIME = " + (shouldSyncStarredTime ? 1 : 0));
        strUpdate.append(" WHERE FILE_ID = " + wrapQuotes(fileId) );

        return strUpdate.toString();
    }

    /**
     * Inserts the starred row or replaces the one already stored under the same key, so the latest
     * time and flag always win. The statement text ends with "; ".
     */
    @NonNull
    public static String insertOrReplaceCoworkStarredQuery(String fileId, long starredTime, boolean shouldSyncStarredTime) {
        StringBuilder strInsert = new StringBuilder();

        strInsert.append("INSERT OR REPLACE INTO ");
        strInsert.append("COWORK_STARRED");
        strInsert.append(" VALUES (");

        strInsert.append(wrapQuotes(fileId) + ", ");
        strInsert.append(starredTime + ", ");
        strInsert.append( (shouldSyncStarredTime ? 1 : 0) + " ); ");

        return strInsert.toString();
    }

    /**
     * Removes the starred row for one file regardless of its time or sync flag.
     */
    @NonNull
    public static String deleteCoworkStarredQuery(String idFile) {
        return "DELETE FROM COWORK_STARRED"
                + " WHERE FILE_ID=" + wrapQuotes(idFile);
    }

    /**
     * Keeps COWORK_STARRED in step with COWORK_WORK by deleting starred rows whose FILE_ID is not
     * any work's FILE_INFO_ID. Running it after deleteWorksQuery empties the starred table. If any
     * FILE_INFO_ID were SQL NULL, NOT IN would yield NULL for every row and nothing would be
     * deleted.
     */
    public static String shrinkCoworkStarredQuery() {
        StringBuilder strDelete = new StringBuilder();

        strDelete.append("DELETE FROM ");
        strDelete.append("COWORK_STARRED");

        strDelete.append(" WHERE ");
        strDelete.append("FILE_ID");
        strDelete.append(" NOT IN ");
        strDelete.append(" (SELECT ");
        strDelete.append("FILE_INFO_ID");
        strDelete.append(" FROM ");
        strDelete.append("COWORK_WORK" + " )");

        return strDelete.toString();
    }

    /**
     * Turns one value into a SQL string literal by doubling each single quote, so it's becomes
     * 'it''s'. String.valueOf turns null into the text "null", so the result is always a quoted
     * string and never SQL NULL. Every id, email and file-id filter in this class relies on this
     * method.
     */
    private static String wrapQuotes(String str)
    {
        // 작은따옴표를 이스케이프하여 SQL 문자열 리터럴로 감싼다.
        return "'" + String.valueOf(str).replace("'", "''") + "'";
    }

    /**
     * Works like wrapQuotes for any object by quoting its string form, so the number 42 becomes
     * '42'. Whether that is stored as text or as a number depends on the affinity of the target
     * column.
     */
    private static String toLiteral(Object value)
    {
        return wrapQuotes(String.valueOf(value));
    }
}
