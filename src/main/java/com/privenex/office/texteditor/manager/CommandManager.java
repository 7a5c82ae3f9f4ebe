package com.privenex.office.texteditor.manager;

import java.util.ArrayList;
import java.util.Stack;

import com.privenex.office.texteditor.control.EditCtrl;

/**
 * Undo and redo of the plain text editor. EditCtrl records every insert, delete and replace
 * here with block-relative offsets; undo and redo apply the reverse through the buffer calls of
 * EditCtrl that record nothing, and return the whole-file offset (block - 1) * BLOCK_SIZE +
 * offset where the caret goes, or -1 when there is nothing to do.
 * Typed characters that follow each other join the last command until setOneWord() closes it;
 * between setOneAction(true) and setOneAction(false) all commands form one undo step.
 */
public class CommandManager {
	private static final int MAX_ACTION = 100;

	private static class Command {
		final int nBlock;
		final int nOffset;
		String strText;			// inserted text, or removed text
		final boolean bRemove;
		String strOld;			// replaced text, for a replace command

		Command(int nBlock, String strText, int nOffset, boolean bRemove) {
			this.nBlock = nBlock;
			this.strText = strText;
			this.nOffset = nOffset;
			this.bRemove = bRemove;
		}
	}

	private final EditCtrl m_oEditCtrl;
	private final Stack<ArrayList<Command>> m_oUndoStack = new Stack<ArrayList<Command>>();
	private final Stack<ArrayList<Command>> m_oRedoStack = new Stack<ArrayList<Command>>();
	private boolean m_bOneAction = false;
	private boolean m_bWordOpen = false;

	public CommandManager(EditCtrl a_oEditCtrl) {
		m_oEditCtrl = a_oEditCtrl;
	}

	public synchronized void addCommand(int nBlock, String strText, int nOffset, int nLen, boolean bRemove) {
		if (strText == null)
			strText = "";
		if (nLen < strText.length())
			strText = strText.substring(0, nLen);
		m_oRedoStack.clear();

		if (!m_bOneAction && m_bWordOpen && !m_oUndoStack.isEmpty()) {
			ArrayList<Command> last = m_oUndoStack.peek();
			Command c = last.get(last.size() - 1);
			if (last.size() == 1 && c.strOld == null && c.bRemove == bRemove && c.nBlock == nBlock && strText.length() == 1) {
				if (!bRemove && c.nOffset + c.strText.length() == nOffset && !Character.isWhitespace(strText.charAt(0))) {
					c.strText += strText;
					return;
				}
				if (bRemove && nOffset + 1 == c.nOffset) {
					last.set(0, new Command(nBlock, strText + c.strText, nOffset, true));
					return;
				}
			}
		}
		push(new Command(nBlock, strText, nOffset, bRemove));
		m_bWordOpen = !m_bOneAction && strText.length() == 1;
	}

	/**
	 * A replace of nLen chars at nOffset by strText; the replaced chars are read from the buffer
	 * before EditCtrl changes it.
	 */
	public synchronized void replaceCommand(int nBlock, String strText, int nOffset, int nLen, boolean bRemove) {
		m_oRedoStack.clear();
		Command c = new Command(nBlock, strText == null ? "" : strText, nOffset, bRemove);
		c.strOld = m_oEditCtrl.getTextBufferManager().getSubBufferText(nBlock, nOffset, nOffset + nLen);
		push(c);
		m_bWordOpen = false;
	}

	private void push(Command c) {
		if (m_bOneAction && !m_oUndoStack.isEmpty() && m_bActionOpen) {
			m_oUndoStack.peek().add(c);
			return;
		}
		ArrayList<Command> action = new ArrayList<Command>();
		action.add(c);
		m_oUndoStack.push(action);
		m_bActionOpen = m_bOneAction;
		if (m_oUndoStack.size() > MAX_ACTION)
			m_oUndoStack.remove(0);
	}

	private boolean m_bActionOpen = false;

	public synchronized void setOneAction(boolean bOneAction) {
		m_bOneAction = bOneAction;
		m_bActionOpen = false;
		m_bWordOpen = false;
	}

	public synchronized void setOneWord() {
		m_bWordOpen = false;
	}

	public synchronized void clearCommand() {
		m_oUndoStack.clear();
		m_oRedoStack.clear();
		m_bWordOpen = false;
		m_bActionOpen = false;
	}

	public synchronized boolean hasMoreUndo() {
		return !m_oUndoStack.isEmpty();
	}

	public synchronized boolean hasMoreRedo() {
		return !m_oRedoStack.isEmpty();
	}

	public synchronized int undo() {
		if (m_oUndoStack.isEmpty())
			return -1;
		m_bWordOpen = false;
		ArrayList<Command> action = m_oUndoStack.pop();
		int nPos = -1;
		for (int i = action.size() - 1; i >= 0; i--) {
			Command c = action.get(i);
			if (c.strOld != null) {
				m_oEditCtrl.deleteSubBuffer(c.nBlock, c.nOffset, c.nOffset + c.strText.length());
				m_oEditCtrl.insertSubBuffer(c.nBlock, c.nOffset, c.strOld);
				nPos = position(c, c.strOld.length());
			} else if (c.bRemove) {
				m_oEditCtrl.insertSubBuffer(c.nBlock, c.nOffset, c.strText);
				nPos = position(c, c.strText.length());
			} else {
				m_oEditCtrl.deleteSubBuffer(c.nBlock, c.nOffset, c.nOffset + c.strText.length());
				nPos = position(c, 0);
			}
		}
		m_oRedoStack.push(action);
		return nPos;
	}

	public synchronized int redo() {
		if (m_oRedoStack.isEmpty())
			return -1;
		ArrayList<Command> action = m_oRedoStack.pop();
		int nPos = -1;
		for (Command c : action) {
			if (c.strOld != null) {
				m_oEditCtrl.deleteSubBuffer(c.nBlock, c.nOffset, c.nOffset + c.strOld.length());
				m_oEditCtrl.insertSubBuffer(c.nBlock, c.nOffset, c.strText);
				nPos = position(c, c.strText.length());
			} else if (c.bRemove) {
				m_oEditCtrl.deleteSubBuffer(c.nBlock, c.nOffset, c.nOffset + c.strText.length());
				nPos = position(c, 0);
			} else {
				m_oEditCtrl.insertSubBuffer(c.nBlock, c.nOffset, c.strText);
				nPos = position(c, c.strText.length());
			}
		}
		m_oUndoStack.push(action);
		return nPos;
	}

	private static int position(Command c, int nLen) {
		return Math.max(c.nBlock - 1, 0) * EditCtrl.BLOCK_SIZE + c.nOffset + nLen;
	}
}
