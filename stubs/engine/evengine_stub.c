/*
 * Stand-in for the document engine, the native renderer libpolarisoffice.so that
 * com.privenex.office.evengine.EvNative loads. The engine is not rebuilt: this library lets the
 * program's own code run on a machine without it.
 *
 * JNI_OnLoad walks EvNative's declared methods and registers every native method with a neutral
 * answer for its return type (nothing, 0, false, "", an empty array, or null). The calls the Java
 * side waits on answer through EvNative's callbacks, as the engine does:
 *   IInitialize            OnInitComplete(0), at once;
 *   IFinalize              OnFinalizeComplete(), at once;
 *   IOpen, IOpenEx         OnTimerStart(); at the next ITimer tick OnLoadComplete(false) and
 *                          OnTotalLoadComplete() (the whole document is there at once) when the
 *                          file can be read, else OnLoadFail(-1), then OnTimerStop();
 *   INewDocument           the same, with OnNewDoc(1);
 *   ISaveDocument          the same, with OnSaveDoc(1) once the document's file is copied to the
 *                          path (the stand-in changes no document), or for a new document an
 *                          empty file is written there (it keeps no text typed), else OnSaveDoc(-1);
 *   IClose                 OnCloseDoc(), from a thread of the stand-in's own (as from the engine's
 *                          thread: a screen that closes the engine while finishing hears it after);
 *   ISlideShowStart,       OnTimerStart(); at the next ITimer tick OnPptSlideShowDrawBitmap() and
 *   ISlideShowPlay         OnPptSlideShowEffectEnd(0): the slide is shown and its effect has ended;
 * IDocumentModified tells whether the open document changed since it was opened or saved: text
 * typed (IInsertString), a cell's wrap, a clear, a sheet or a slide inserted (or a slide deleted)
 * or an annotation made in a PDF change it, ISetForceDocumentModified sets or clears it, a save
 * that succeeds clears it; for a PDF IPDFUpdated tells the same.
 * An open PDF has no restricting permissions: IIsPDFAddnoteAble, IIsPDFSaveAble and
 * IIsPDFPrintAble answer true for it (false with no PDF open). The stand-in keeps the pen mode
 * that the app sets (ISetPenMode; none when a document is opened or closed); an annotation is
 * made in an open PDF by a sticky note placed (ICreatePDFStickyNote, or a press, IHIDAction
 * action 0, in the sticky note mode 14) or by a drag (IHIDAction action 1) in another annotation
 * mode (1 free draw, 11 to 13 highlighter, underline, strikeout, 15 to 18 arrow, line, square,
 * oval, 22 text box). The annotations themselves are not kept or drawn.
 * The stand-in keeps the one state that the app's own calls make: where a touch ends in an open
 * document (IHIDAction, action 2), it places the caret, or in a workbook selects the cell under the
 * touch (object type 1, a cell of 64 x 20 pixels, reported through OnObjectPoints), and redraws
 * (OnDrawBitmap), where the app reads the caret back (IGetCaretInfo: shown, in the body text, frame
 * type 1). At the caret IGetBWPOpInfo reports caret mode 1 with a memo insertable (status 0x40000)
 * and IGetEditStauts a note insertable (0x10000000); the selected cell is the range that a sort
 * takes (IGetSortRange).
 * In a workbook it keeps what the cell and filter commands set: ISheetWrap turns wrap on or off
 * for the selected cell, which IGetFormatInfo reports back (bWrap); ISheetClear of formats or of
 * all (modes 1, 2) takes it off again. ISheetFilter turns the sheet's filter on where a cell is
 * selected (a range to filter), or off; ISheetFilterIsRunning and ISheetIsExistFilterState report
 * it. Turning a filter on changes the filter state by a command (ISheetFilterStateIsChangedByCommand)
 * until ISheetFilterCommand "clear" clears it; any other filter command changes it again.
 * A workbook's pages are its sheets: one, Sheet1, when opened. IGetSheetNameList names them and
 * IGetCurrentSheetIndex tells the current one (IMovePage 6 shows another); ISheetEdit 0 inserts a
 * sheet at the index it names, under its name or, with none, the first free "SheetN", and makes it
 * the current one.
 * An open presentation has one slide master with PRESENTATION_LAYOUTS layouts (IGetPPTMasterCount,
 * IGetPPTLayoutCount, IGetPPTMasterLayoutName). ISlideManage inserts a slide after the page it
 * names (operation 1), raising the page count that IGetConfig reports, makes it the current page
 * and reports it (OnPptSlideexInsert), or deletes one (operation 2); IMovePage 6 moves to a page.
 * IGetBulletType reports the caret's paragraph as one without bullets (depth 0, whose item says
 * mode 0: no numbering). IGetConfig reports an open document's pages (one when opened) and the current one.
 * The font queries (IGetFontAttInfo, IGetChartFontInfo, IGetFormatInfo) name a font where the
 * structure names none: Arial, one of the editors' font list.
 * Each copy of the library keeps its own state; a copy serves one class loader.
 */
#include <jni.h>
#include <pthread.h>
#include <stdarg.h>
#include <stdio.h>
#include <string.h>
#include <strings.h>
#include <unistd.h>

#define EVNATIVE_CLASS "com/privenex/office/evengine/EvNative"
#define MAX_PATH_LEN 4096
#define MAX_EVENTS 16

enum { EV_LOAD, EV_NEW, EV_SAVE, EV_SHOW };

struct event {
	int type;
	char path[MAX_PATH_LEN];
};

static JavaVM *g_vm;
static struct event g_events[MAX_EVENTS];
static int g_event_count = 0;
/* The file of the open document: the one a save copies. */
static char g_doc_path[MAX_PATH_LEN];
/* The open document was made new (INewDocument): it has no file to copy. */
static int g_doc_new;
/* The caret a touch placed: shown, and where. */
static int g_caret_shown, g_caret_x, g_caret_y;
/* The cell a touch selected in a workbook: selected, its row and column. */
static int g_cell_selected, g_cell_row, g_cell_col;
/* The cells whose text wraps. */
#define MAX_WRAPPED 256
static int g_wrapped[MAX_WRAPPED][2];
static int g_wrapped_count;
/* The sheet's filter: on, and changed by a command. */
static int g_filter_on, g_filter_changed;
/* The open document changed since it was opened or saved. */
static int g_modified;
/* The pen mode the app set (ISetPenMode); 0 none. */
static int g_pen_mode;
/* The pages of the open document and the current one (from 1). */
static int g_pages, g_cur_page;
/* The layouts of a presentation's one slide master. */
static const char *g_layouts[] = {
	"Title Slide", "Title and Content", "Section Header", "Two Content", "Comparison", "Title Only", "Blank"
};
#define PRESENTATION_LAYOUTS ((int) (sizeof g_layouts / sizeof g_layouts[0]))
/* A workbook's sheet names, one a page. */
#define MAX_SHEETS 256
#define MAX_SHEET_NAME 64
static char g_sheets[MAX_SHEETS][MAX_SHEET_NAME];

/* ---- callbacks into EvNative ---- */

static void callback(JNIEnv *env, jobject self, const char *name, const char *sig, ...)
{
	va_list args;
	jclass cls = (*env)->GetObjectClass(env, self);
	jmethodID mid = (*env)->GetMethodID(env, cls, name, sig);
	(*env)->DeleteLocalRef(env, cls);
	if (mid == NULL) {
		(*env)->ExceptionClear(env);
		return;
	}
	va_start(args, sig);
	(*env)->CallVoidMethodV(env, self, mid, args);
	va_end(args);
}

static void copy_string(JNIEnv *env, jstring s, char *out)
{
	out[0] = '\0';
	if (s == NULL)
		return;
	const char *c = (*env)->GetStringUTFChars(env, s, NULL);
	if (c == NULL)
		return;
	strncpy(out, c, MAX_PATH_LEN - 1);
	out[MAX_PATH_LEN - 1] = '\0';
	(*env)->ReleaseStringUTFChars(env, s, c);
}

static void queue_event(JNIEnv *env, jobject self, int type, jstring path)
{
	if (g_event_count < MAX_EVENTS) {
		g_events[g_event_count].type = type;
		copy_string(env, path, g_events[g_event_count].path);
		g_event_count++;
	}
	callback(env, self, "OnTimerStart", "()V");
}

static int copy_file(const char *from, const char *to)
{
	char buf[65536];
	size_t n;
	int ok = 1;
	if (from[0] == '\0' || to[0] == '\0')
		return 0;
	if (strcmp(from, to) == 0)
		return access(from, R_OK) == 0;
	FILE *in = fopen(from, "rb");
	if (in == NULL)
		return 0;
	FILE *out = fopen(to, "wb");
	if (out == NULL) {
		fclose(in);
		return 0;
	}
	while ((n = fread(buf, 1, sizeof buf, in)) > 0) {
		if (fwrite(buf, 1, n, out) != n) {
			ok = 0;
			break;
		}
	}
	if (ferror(in))
		ok = 0;
	fclose(in);
	if (fclose(out) != 0)
		ok = 0;
	return ok;
}

/* A save of a new document writes an empty file: the stand-in keeps no text of it. */
static int new_file(const char *to)
{
	FILE *out = to[0] != '\0' ? fopen(to, "wb") : NULL;
	return out != NULL && fclose(out) == 0;
}

/* A document opened or closed: nothing selected, nothing kept, one page. */
static void reset_document(void)
{
	g_doc_new = 0;
	g_caret_shown = g_cell_selected = 0;
	g_wrapped_count = 0;
	g_filter_on = g_filter_changed = 0;
	g_modified = 0;
	g_pen_mode = 0;
	g_pages = g_cur_page = 1;
	strcpy(g_sheets[0], "Sheet1");
}

/* ---- the calls with an answer ---- */

static void n_initialize(JNIEnv *env, jobject self)
{
	callback(env, self, "OnInitComplete", "(I)V", (jint) 0);
}

static void n_finalize(JNIEnv *env, jobject self)
{
	callback(env, self, "OnFinalizeComplete", "()V");
}

/* Every open and new-document call takes the file's path first. */
static void n_open(JNIEnv *env, jobject self, jstring path)
{
	queue_event(env, self, EV_LOAD, path);
}

static void n_new_document(JNIEnv *env, jobject self, jstring path)
{
	queue_event(env, self, EV_NEW, path);
}

static void n_save(JNIEnv *env, jobject self, jstring path)
{
	queue_event(env, self, EV_SAVE, path);
}

static void *close_thread(void *arg)
{
	JNIEnv *env;
	jobject self = (jobject) arg;

	if ((*g_vm)->AttachCurrentThread(g_vm, (void **) &env, NULL) != JNI_OK)
		return NULL;
	callback(env, self, "OnCloseDoc", "()V");
	if ((*env)->ExceptionCheck(env)) {
		(*env)->ExceptionDescribe(env);
		(*env)->ExceptionClear(env);
	}
	(*env)->DeleteGlobalRef(env, self);
	(*g_vm)->DetachCurrentThread(g_vm);
	return NULL;
}

static void n_close(JNIEnv *env, jobject self)
{
	pthread_t thread;
	jobject ref = (*env)->NewGlobalRef(env, self);

	g_doc_path[0] = '\0';
	reset_document();
	if (pthread_create(&thread, NULL, close_thread, ref) == 0)
		pthread_detach(thread);
	else
		(*env)->DeleteGlobalRef(env, ref);
}

/* ---- answers written into the structure the Java side passes ---- */

static jfieldID field_of(JNIEnv *env, jobject obj, const char *name, const char *sig)
{
	jclass cls = (*env)->GetObjectClass(env, obj);
	jfieldID id = (*env)->GetFieldID(env, cls, name, sig);
	(*env)->DeleteLocalRef(env, cls);
	if (id == NULL)
		(*env)->ExceptionClear(env);
	return id;
}

static void set_int(JNIEnv *env, jobject obj, const char *name, jint value)
{
	jfieldID id = field_of(env, obj, name, "I");
	if (id != NULL)
		(*env)->SetIntField(env, obj, id, value);
}

static void name_font(JNIEnv *env, jobject obj, const char *name)
{
	jfieldID id = field_of(env, obj, name, "Ljava/lang/String;");
	jobject value;
	if (id == NULL)
		return;
	value = (*env)->GetObjectField(env, obj, id);
	if (value == NULL)
		(*env)->SetObjectField(env, obj, id, (*env)->NewStringUTF(env, "Arial"));
	else
		(*env)->DeleteLocalRef(env, value);
}

static void n_bullet_type(JNIEnv *env, jobject self, jobject bullet_type)
{
	set_int(env, bullet_type, "nBulletDepth", 0);
}

static void n_config(JNIEnv *env, jobject self, jobject info)
{
	if (g_doc_path[0] == '\0')
		return;
	set_int(env, info, "nTotalPages", g_pages);
	set_int(env, info, "nCurPage", g_cur_page);
}

static void n_font_info(JNIEnv *env, jobject self, jobject info)
{
	name_font(env, info, "szFontName");
	name_font(env, info, "szEngFontName");
	name_font(env, info, "szHanFontName");
}

/* The index of the selected cell among the wrapped ones, or -1. */
static int wrapped_index(void)
{
	int i;
	if (!g_cell_selected)
		return -1;
	for (i = 0; i < g_wrapped_count; i++)
		if (g_wrapped[i][0] == g_cell_row && g_wrapped[i][1] == g_cell_col)
			return i;
	return -1;
}

static void unwrap(int i)
{
	if (i < 0)
		return;
	g_wrapped_count--;
	g_wrapped[i][0] = g_wrapped[g_wrapped_count][0];
	g_wrapped[i][1] = g_wrapped[g_wrapped_count][1];
}

static void n_format_info(JNIEnv *env, jobject self, jobject info)
{
	n_font_info(env, self, info);
	set_int(env, info, "bWrap", wrapped_index() >= 0 ? 1 : 0);
}

/* ISheetWrap turns the selected cell's wrap over. */
static void n_sheet_wrap(JNIEnv *env, jobject self, jboolean undo)
{
	int i = wrapped_index();
	if (i >= 0) {
		unwrap(i);
		g_modified = 1;
	} else if (g_cell_selected && g_wrapped_count < MAX_WRAPPED) {
		g_wrapped[g_wrapped_count][0] = g_cell_row;
		g_wrapped[g_wrapped_count][1] = g_cell_col;
		g_wrapped_count++;
		g_modified = 1;
	}
}

/* Clear modes: 0 contents, 1 formats, 2 all; formats hold the wrap. */
static void n_sheet_clear(JNIEnv *env, jobject self, jint mode)
{
	if (mode == 1 || mode == 2)
		unwrap(wrapped_index());
	if (g_cell_selected)
		g_modified = 1;
}

static void n_sheet_filter(JNIEnv *env, jobject self)
{
	if (g_filter_on) {
		g_filter_on = g_filter_changed = 0;
	} else if (g_cell_selected) {
		g_filter_on = g_filter_changed = 1;
	}
}

static jboolean n_filter_on(JNIEnv *env, jobject self)
{
	return g_filter_on ? JNI_TRUE : JNI_FALSE;
}

static jboolean n_filter_changed(JNIEnv *env, jobject self)
{
	return g_filter_changed ? JNI_TRUE : JNI_FALSE;
}

static void n_filter_command(JNIEnv *env, jobject self, jint handle, jint index, jint fixed, jobjectArray commands, jint count)
{
	int clear = 0;
	if (!g_filter_on)
		return;
	if (commands != NULL && (*env)->GetArrayLength(env, commands) > 0) {
		jstring first = (*env)->GetObjectArrayElement(env, commands, 0);
		char command[MAX_PATH_LEN];
		copy_string(env, first, command);
		clear = strcmp(command, "clear") == 0;
		if (first != NULL)
			(*env)->DeleteLocalRef(env, first);
	}
	g_filter_changed = !clear;
}

static int is_presentation(const char *path)
{
	const char *dot = strrchr(path, '.');
	return dot != NULL && (strcasecmp(dot, ".ppt") == 0 || strcasecmp(dot, ".pptx") == 0
			|| strcasecmp(dot, ".pps") == 0 || strcasecmp(dot, ".ppsx") == 0);
}

static jint n_master_count(JNIEnv *env, jobject self)
{
	return g_doc_path[0] != '\0' && is_presentation(g_doc_path) ? 1 : 0;
}

static jint n_layout_count(JNIEnv *env, jobject self, jint master)
{
	return master == 0 && n_master_count(env, self) ? PRESENTATION_LAYOUTS : 0;
}

/* Layout page 0 names the master itself. */
static jstring n_layout_name(JNIEnv *env, jobject self, jint master, jint page)
{
	if (master != 0 || !n_master_count(env, self))
		return (*env)->NewStringUTF(env, "");
	if (page <= 0 || page > PRESENTATION_LAYOUTS)
		return (*env)->NewStringUTF(env, "Office Theme");
	return (*env)->NewStringUTF(env, g_layouts[page - 1]);
}

/* ISlideManage(operation, page from 1, ...): 1 inserts a slide after the page, 2 deletes it. */
static void n_slide_manage(JNIEnv *env, jobject self, jint operation, jint page, jint a3, jint master, jint layout)
{
	if (g_doc_path[0] == '\0')
		return;
	if (operation == 1 && page >= 0 && page <= g_pages) {
		jint inserted[1] = { page + 1 };
		jintArray pages = (*env)->NewIntArray(env, 1);
		g_pages++;
		g_cur_page = page + 1;
		g_modified = 1;
		(*env)->SetIntArrayRegion(env, pages, 0, 1, inserted);
		callback(env, self, "OnPptSlideexInsert", "([I)V", pages);
		(*env)->DeleteLocalRef(env, pages);
	} else if (operation == 2 && g_pages > 1 && page >= 1 && page <= g_pages) {
		g_pages--;
		g_modified = 1;
		if (g_cur_page > g_pages)
			g_cur_page = g_pages;
	}
}

/* IMovePage(6, page from 1) shows that page. */
static void n_move_page(JNIEnv *env, jobject self, jint mode, jint page)
{
	if (mode == 6 && page >= 1 && page <= g_pages)
		g_cur_page = page;
}

static void n_chart_font(JNIEnv *env, jobject self, jobject info)
{
	name_font(env, info, "fName");
}

static void n_caret_info(JNIEnv *env, jobject self, jobject info)
{
	set_int(env, info, "bCaret", g_caret_shown);
	set_int(env, info, "nX", g_caret_x);
	set_int(env, info, "nY", g_caret_y);
	set_int(env, info, "nWidth", g_caret_shown ? 2 : 0);
	set_int(env, info, "nHeight", g_caret_shown ? 20 : 0);
	set_int(env, info, "nFrameType", g_caret_shown ? 1 : 0);
}

/* A caret in the body text: caret mode 1, where a memo (0x40000) may be inserted. */
static void n_op_info(JNIEnv *env, jobject self, jobject info)
{
	set_int(env, info, "nCaretMode", g_caret_shown);
	set_int(env, info, "nStatusOP", g_caret_shown ? 0x40000 : 0);
}

/* ... and a footnote or an endnote (0x10000000). */
static jlong n_edit_status(JNIEnv *env, jobject self)
{
	return g_caret_shown ? 0x10000000L : 0;
}

/* The range a sort takes: the selected cell; 1 when there is one. */
static jint n_sort_range(JNIEnv *env, jobject self, jobject range)
{
	if (!g_cell_selected)
		return 0;
	set_int(env, range, "nRow1", g_cell_row);
	set_int(env, range, "nRow2", g_cell_row);
	set_int(env, range, "nCol1", g_cell_col);
	set_int(env, range, "nCol2", g_cell_col);
	return 1;
}

static int is_workbook(const char *path)
{
	const char *dot = strrchr(path, '.');
	return dot != NULL && (strcasecmp(dot, ".xls") == 0 || strcasecmp(dot, ".xlsx") == 0 || strcasecmp(dot, ".csv") == 0);
}

static jobjectArray n_sheet_names(JNIEnv *env, jobject self)
{
	int i, count = g_doc_path[0] != '\0' && is_workbook(g_doc_path) ? g_pages : 0;
	jclass string_class = (*env)->FindClass(env, "java/lang/String");
	jobjectArray names = (*env)->NewObjectArray(env, count, string_class, NULL);
	for (i = 0; i < count && names != NULL; i++) {
		jstring name = (*env)->NewStringUTF(env, g_sheets[i]);
		(*env)->SetObjectArrayElement(env, names, i, name);
		(*env)->DeleteLocalRef(env, name);
	}
	(*env)->DeleteLocalRef(env, string_class);
	return names;
}

static jint n_current_sheet(JNIEnv *env, jobject self)
{
	return g_doc_path[0] != '\0' && is_workbook(g_doc_path) ? g_cur_page - 1 : 0;
}

static int sheet_named(const char *name)
{
	int i;
	for (i = 0; i < g_pages; i++)
		if (strcmp(g_sheets[i], name) == 0)
			return 1;
	return 0;
}

/* Both forms of ISheetEdit take the edit, the name and the index first; edit 0 inserts a sheet. */
static void n_sheet_edit(JNIEnv *env, jobject self, jint edit, jstring name, jint index)
{
	char given[MAX_PATH_LEN];
	int i, n;
	if (edit != 0 || g_doc_path[0] == '\0' || !is_workbook(g_doc_path) || g_pages >= MAX_SHEETS)
		return;
	if (index < 0 || index > g_pages)
		index = g_pages;
	copy_string(env, name, given);
	for (n = 1; given[0] == '\0' || sheet_named(given); n++)
		snprintf(given, sizeof given, "Sheet%d", n);
	for (i = g_pages; i > index; i--)
		strcpy(g_sheets[i], g_sheets[i - 1]);
	snprintf(g_sheets[index], MAX_SHEET_NAME, "%s", given);
	g_pages++;
	g_modified = 1;
	g_cur_page = index + 1;
}

static int is_pdf(const char *path)
{
	const char *dot = strrchr(path, '.');
	return path[0] != '\0' && dot != NULL && strcasecmp(dot, ".pdf") == 0;
}

/* IIsPDFAddnoteAble, IIsPDFSaveAble, IIsPDFPrintAble: an open PDF permits all. */
static jboolean n_pdf_able(JNIEnv *env, jobject self)
{
	return is_pdf(g_doc_path) ? JNI_TRUE : JNI_FALSE;
}

/* ISetPenMode(mode, draw) */
static void n_pen_mode(JNIEnv *env, jobject self, jint mode)
{
	g_pen_mode = mode;
}

/* The pen modes that annotate a PDF by a drag. */
static int is_annotation_stroke(int mode)
{
	return mode == 1 || (mode >= 11 && mode <= 13) || (mode >= 15 && mode <= 18) || mode == 22;
}

/* ICreatePDFStickyNote(x, y) */
static void n_sticky_note(JNIEnv *env, jobject self)
{
	if (is_pdf(g_doc_path))
		g_modified = 1;
}

/* Both forms of IHIDAction take the action and the point first. */
static void n_hid_action(JNIEnv *env, jobject self, jint action, jint x, jint y)
{
	jintArray none;
	if (is_pdf(g_doc_path) && ((action == 0 && g_pen_mode == 14) || (action == 1 && is_annotation_stroke(g_pen_mode))))
		g_modified = 1;
	if (action != 2 || g_doc_path[0] == '\0')
		return;
	if (is_workbook(g_doc_path)) {
		jint left = x - x % 64, top = y - y % 20;
		jint cell[7] = { 1, left, top, left + 64, top + 20, 64, 20 };
		g_cell_selected = 1;
		g_cell_row = y / 20;
		g_cell_col = x / 64;
		jintArray points = (*env)->NewIntArray(env, 7);
		(*env)->SetIntArrayRegion(env, points, 0, 7, cell);
		callback(env, self, "OnObjectPoints", "([I)V", points);
		(*env)->DeleteLocalRef(env, points);
	} else {
		g_caret_shown = 1;
		g_caret_x = x;
		g_caret_y = y;
	}
	if ((*env)->ExceptionCheck(env))
		return;
	none = (*env)->NewIntArray(env, 0);
	callback(env, self, "OnDrawBitmap", "(IIIII[I)V", (jint) 0, (jint) 0, (jint) 0, (jint) 0, (jint) 0, none);
	(*env)->DeleteLocalRef(env, none);
}

/* IInsertString(text, ...): text typed into the document changes it. */
static void n_insert_string(JNIEnv *env, jobject self, jstring text)
{
	if (text != NULL && (*env)->GetStringLength(env, text) > 0 && g_doc_path[0] != '\0')
		g_modified = 1;
}

static void n_force_modified(JNIEnv *env, jobject self, jboolean modified)
{
	g_modified = modified;
}

static jboolean n_modified(JNIEnv *env, jobject self)
{
	return g_modified ? JNI_TRUE : JNI_FALSE;
}

/* ISlideShowStart, ISlideShowPlay: the slide is shown with its effect, which ends at once. */
static void n_slide_show(JNIEnv *env, jobject self)
{
	queue_event(env, self, EV_SHOW, NULL);
}

static void n_timer(JNIEnv *env, jobject self)
{
	int i, saved, count = g_event_count;
	struct event events[MAX_EVENTS];

	memcpy(events, g_events, sizeof(struct event) * count);
	g_event_count = 0;
	for (i = 0; i < count; i++) {
		switch (events[i].type) {
		case EV_LOAD:
			if (access(events[i].path, R_OK) == 0) {
				strcpy(g_doc_path, events[i].path);
				reset_document();
				callback(env, self, "OnLoadComplete", "(Z)V", (jboolean) JNI_FALSE);
				if (!(*env)->ExceptionCheck(env))
					callback(env, self, "OnTotalLoadComplete", "()V");
			} else {
				callback(env, self, "OnLoadFail", "(I)V", (jint) -1);
			}
			break;
		case EV_NEW:
			strcpy(g_doc_path, events[i].path);
			reset_document();
			g_doc_new = 1;
			callback(env, self, "OnNewDoc", "(I)V", (jint) 1);
			break;
		case EV_SAVE:
			saved = g_doc_new ? new_file(events[i].path) : copy_file(g_doc_path, events[i].path);
			if (saved)
				g_modified = 0;
			callback(env, self, "OnSaveDoc", "(I)V", (jint) (saved ? 1 : -1));
			break;
		case EV_SHOW:
			callback(env, self, "OnPptSlideShowDrawBitmap", "()V");
			if (!(*env)->ExceptionCheck(env))
				callback(env, self, "OnPptSlideShowEffectEnd", "(I)V", (jint) 0);
			break;
		}
		if ((*env)->ExceptionCheck(env))
			return;
	}
	if (g_event_count == 0)
		callback(env, self, "OnTimerStop", "()V");
}

/* ---- neutral answers, by return type (the arguments are not read) ---- */

static void ret_void(JNIEnv *env, jobject self) { }
static jboolean ret_boolean(JNIEnv *env, jobject self) { return JNI_FALSE; }
static jbyte ret_byte(JNIEnv *env, jobject self) { return 0; }
static jchar ret_char(JNIEnv *env, jobject self) { return 0; }
static jshort ret_short(JNIEnv *env, jobject self) { return 0; }
static jint ret_int(JNIEnv *env, jobject self) { return 0; }
static jlong ret_long(JNIEnv *env, jobject self) { return 0; }
static jfloat ret_float(JNIEnv *env, jobject self) { return 0; }
static jdouble ret_double(JNIEnv *env, jobject self) { return 0; }
static jobject ret_null(JNIEnv *env, jobject self) { return NULL; }
static jobject ret_string(JNIEnv *env, jobject self) { return (*env)->NewStringUTF(env, ""); }
static jobject ret_boolean_array(JNIEnv *env, jobject self) { return (*env)->NewBooleanArray(env, 0); }
static jobject ret_byte_array(JNIEnv *env, jobject self) { return (*env)->NewByteArray(env, 0); }
static jobject ret_char_array(JNIEnv *env, jobject self) { return (*env)->NewCharArray(env, 0); }
static jobject ret_short_array(JNIEnv *env, jobject self) { return (*env)->NewShortArray(env, 0); }
static jobject ret_int_array(JNIEnv *env, jobject self) { return (*env)->NewIntArray(env, 0); }
static jobject ret_long_array(JNIEnv *env, jobject self) { return (*env)->NewLongArray(env, 0); }
static jobject ret_float_array(JNIEnv *env, jobject self) { return (*env)->NewFloatArray(env, 0); }
static jobject ret_double_array(JNIEnv *env, jobject self) { return (*env)->NewDoubleArray(env, 0); }

/* An empty array of objects needs its element class: one slot a class. */
#define OBJECT_ARRAY_SLOTS 8
static jclass g_array_class[OBJECT_ARRAY_SLOTS];
static char g_array_desc[OBJECT_ARRAY_SLOTS][256];

#define RET_OBJECT_ARRAY(n) \
	static jobject ret_object_array_##n(JNIEnv *env, jobject self) \
	{ return (*env)->NewObjectArray(env, 0, g_array_class[n], NULL); }
RET_OBJECT_ARRAY(0) RET_OBJECT_ARRAY(1) RET_OBJECT_ARRAY(2) RET_OBJECT_ARRAY(3)
RET_OBJECT_ARRAY(4) RET_OBJECT_ARRAY(5) RET_OBJECT_ARRAY(6) RET_OBJECT_ARRAY(7)
static void *g_object_array_fn[OBJECT_ARRAY_SLOTS] = {
	ret_object_array_0, ret_object_array_1, ret_object_array_2, ret_object_array_3,
	ret_object_array_4, ret_object_array_5, ret_object_array_6, ret_object_array_7
};

static void *object_array_answer(JNIEnv *env, jclass cls, const char *elem_desc)
{
	int i;
	for (i = 0; i < OBJECT_ARRAY_SLOTS; i++) {
		if (g_array_class[i] != NULL && strcmp(g_array_desc[i], elem_desc) == 0)
			return g_object_array_fn[i];
		if (g_array_class[i] == NULL) {
			char name[256];
			size_t len = strlen(elem_desc);
			if (len < 3 || len >= sizeof name)
				return ret_null;
			/* "Lpkg/Name;" -> "pkg/Name"; "[..." stays as it is */
			if (elem_desc[0] == 'L') {
				memcpy(name, elem_desc + 1, len - 2);
				name[len - 2] = '\0';
			} else {
				strcpy(name, elem_desc);
			}
			jclass elem = (*env)->FindClass(env, name);
			if (elem == NULL) {
				(*env)->ExceptionClear(env);
				return ret_null;
			}
			g_array_class[i] = (*env)->NewGlobalRef(env, elem);
			strcpy(g_array_desc[i], elem_desc);
			return g_object_array_fn[i];
		}
	}
	return ret_null;
}

static void *neutral_answer(JNIEnv *env, jclass cls, const char *ret)
{
	switch (ret[0]) {
	case 'V': return ret_void;
	case 'Z': return ret_boolean;
	case 'B': return ret_byte;
	case 'C': return ret_char;
	case 'S': return ret_short;
	case 'I': return ret_int;
	case 'J': return ret_long;
	case 'F': return ret_float;
	case 'D': return ret_double;
	case 'L': return strcmp(ret, "Ljava/lang/String;") == 0 ? (void *) ret_string : (void *) ret_null;
	case '[':
		switch (ret[1]) {
		case 'Z': return ret_boolean_array;
		case 'B': return ret_byte_array;
		case 'C': return ret_char_array;
		case 'S': return ret_short_array;
		case 'I': return ret_int_array;
		case 'J': return ret_long_array;
		case 'F': return ret_float_array;
		case 'D': return ret_double_array;
		default: return object_array_answer(env, cls, ret + 1);
		}
	}
	return ret_null;
}

static void *answer(JNIEnv *env, jclass cls, const char *name, const char *ret)
{
	if (strcmp(name, "IInitialize") == 0) return n_initialize;
	if (strcmp(name, "IFinalize") == 0) return n_finalize;
	if (strcmp(name, "IOpen") == 0 || strcmp(name, "IOpenEx") == 0) return n_open;
	if (strcmp(name, "INewDocument") == 0) return n_new_document;
	if (strcmp(name, "ISaveDocument") == 0) return n_save;
	if (strcmp(name, "IClose") == 0) return n_close;
	if (strcmp(name, "ITimer") == 0) return n_timer;
	if (strcmp(name, "IGetBulletType") == 0) return n_bullet_type;
	if (strcmp(name, "IGetConfig") == 0) return n_config;
	if (strcmp(name, "IGetCaretInfo") == 0) return n_caret_info;
	if (strcmp(name, "IGetBWPOpInfo") == 0) return n_op_info;
	if (strcmp(name, "IGetEditStauts") == 0) return n_edit_status;
	if (strcmp(name, "IGetSortRange") == 0) return n_sort_range;
	if (strcmp(name, "IHIDAction") == 0) return n_hid_action;
	if (strcmp(name, "IGetFontAttInfo") == 0) return n_font_info;
	if (strcmp(name, "IGetFormatInfo") == 0) return n_format_info;
	if (strcmp(name, "ISheetWrap") == 0) return n_sheet_wrap;
	if (strcmp(name, "ISheetClear") == 0) return n_sheet_clear;
	if (strcmp(name, "ISheetFilter") == 0) return n_sheet_filter;
	if (strcmp(name, "ISheetFilterIsRunning") == 0 || strcmp(name, "ISheetIsExistFilterState") == 0) return n_filter_on;
	if (strcmp(name, "ISheetFilterStateIsChangedByCommand") == 0) return n_filter_changed;
	if (strcmp(name, "ISheetFilterCommand") == 0) return n_filter_command;
	if (strcmp(name, "IGetPPTMasterCount") == 0) return n_master_count;
	if (strcmp(name, "IGetPPTLayoutCount") == 0) return n_layout_count;
	if (strcmp(name, "IGetPPTMasterLayoutName") == 0) return n_layout_name;
	if (strcmp(name, "ISlideManage") == 0) return n_slide_manage;
	if (strcmp(name, "IMovePage") == 0) return n_move_page;
	if (strcmp(name, "IGetSheetNameList") == 0) return n_sheet_names;
	if (strcmp(name, "IGetCurrentSheetIndex") == 0) return n_current_sheet;
	if (strcmp(name, "ISheetEdit") == 0) return n_sheet_edit;
	if (strcmp(name, "IGetChartFontInfo") == 0) return n_chart_font;
	if (strcmp(name, "IInsertString") == 0) return n_insert_string;
	if (strcmp(name, "ISetForceDocumentModified") == 0) return n_force_modified;
	if (strcmp(name, "IDocumentModified") == 0 || strcmp(name, "IPDFUpdated") == 0) return n_modified;
	if (strcmp(name, "IIsPDFAddnoteAble") == 0 || strcmp(name, "IIsPDFSaveAble") == 0 || strcmp(name, "IIsPDFPrintAble") == 0) return n_pdf_able;
	if (strcmp(name, "ISetPenMode") == 0) return n_pen_mode;
	if (strcmp(name, "ICreatePDFStickyNote") == 0) return n_sticky_note;
	if (strcmp(name, "ISlideShowStart") == 0 || strcmp(name, "ISlideShowPlay") == 0) return n_slide_show;
	return neutral_answer(env, cls, ret);
}

/* ---- registration ---- */

/* Appends the JNI descriptor of a java.lang.Class to out. */
static void append_descriptor(JNIEnv *env, jobject type, jmethodID class_get_name, char *out, size_t size)
{
	static const char *prims[][2] = {
		{ "void", "V" }, { "boolean", "Z" }, { "byte", "B" }, { "char", "C" }, { "short", "S" },
		{ "int", "I" }, { "long", "J" }, { "float", "F" }, { "double", "D" }
	};
	jstring jname = (*env)->CallObjectMethod(env, type, class_get_name);
	const char *name = (*env)->GetStringUTFChars(env, jname, NULL);
	size_t len = strlen(out);
	size_t i;
	char desc[512];

	desc[0] = '\0';
	for (i = 0; i < sizeof prims / sizeof prims[0]; i++) {
		if (strcmp(name, prims[i][0]) == 0) {
			strcpy(desc, prims[i][1]);
			break;
		}
	}
	if (desc[0] == '\0') {
		if (name[0] == '[')
			snprintf(desc, sizeof desc, "%s", name);
		else
			snprintf(desc, sizeof desc, "L%s;", name);
		for (i = 0; desc[i] != '\0'; i++)
			if (desc[i] == '.')
				desc[i] = '/';
	}
	snprintf(out + len, size - len, "%s", desc);
	(*env)->ReleaseStringUTFChars(env, jname, name);
	(*env)->DeleteLocalRef(env, jname);
}

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved)
{
	JNIEnv *env;
	jsize i, count;

	g_vm = vm;
	if ((*vm)->GetEnv(vm, (void **) &env, JNI_VERSION_1_6) != JNI_OK)
		return JNI_ERR;

	jclass cls = (*env)->FindClass(env, EVNATIVE_CLASS);
	if (cls == NULL)
		return JNI_ERR;
	jclass class_class = (*env)->FindClass(env, "java/lang/Class");
	jclass method_class = (*env)->FindClass(env, "java/lang/reflect/Method");
	jmethodID get_declared_methods = (*env)->GetMethodID(env, class_class, "getDeclaredMethods", "()[Ljava/lang/reflect/Method;");
	jmethodID class_get_name = (*env)->GetMethodID(env, class_class, "getName", "()Ljava/lang/String;");
	jmethodID get_modifiers = (*env)->GetMethodID(env, method_class, "getModifiers", "()I");
	jmethodID get_name = (*env)->GetMethodID(env, method_class, "getName", "()Ljava/lang/String;");
	jmethodID get_parameter_types = (*env)->GetMethodID(env, method_class, "getParameterTypes", "()[Ljava/lang/Class;");
	jmethodID get_return_type = (*env)->GetMethodID(env, method_class, "getReturnType", "()Ljava/lang/Class;");

	jobjectArray methods = (*env)->CallObjectMethod(env, cls, get_declared_methods);
	count = (*env)->GetArrayLength(env, methods);
	for (i = 0; i < count; i++) {
		jobject method = (*env)->GetObjectArrayElement(env, methods, i);
		if (((*env)->CallIntMethod(env, method, get_modifiers) & 0x100) != 0) {	/* Modifier.NATIVE */
			char sig[4096] = "(";
			char ret[512] = "";
			jsize k, nparams;
			jobjectArray params = (*env)->CallObjectMethod(env, method, get_parameter_types);
			nparams = (*env)->GetArrayLength(env, params);
			for (k = 0; k < nparams; k++) {
				jobject p = (*env)->GetObjectArrayElement(env, params, k);
				append_descriptor(env, p, class_get_name, sig, sizeof sig);
				(*env)->DeleteLocalRef(env, p);
			}
			strcat(sig, ")");
			jobject rtype = (*env)->CallObjectMethod(env, method, get_return_type);
			append_descriptor(env, rtype, class_get_name, ret, sizeof ret);
			strncat(sig, ret, sizeof sig - strlen(sig) - 1);

			jstring jname = (*env)->CallObjectMethod(env, method, get_name);
			const char *name = (*env)->GetStringUTFChars(env, jname, NULL);
			JNINativeMethod native = { (char *) name, sig, answer(env, cls, name, ret) };
			if ((*env)->RegisterNatives(env, cls, &native, 1) != 0)
				(*env)->ExceptionClear(env);
			(*env)->ReleaseStringUTFChars(env, jname, name);
			(*env)->DeleteLocalRef(env, jname);
			(*env)->DeleteLocalRef(env, rtype);
			(*env)->DeleteLocalRef(env, params);
		}
		(*env)->DeleteLocalRef(env, method);
	}
	return JNI_VERSION_1_6;
}
