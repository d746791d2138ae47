/*
 * Screen callbacks for showing an Author or an author error message.
 */
package com.caldalor.bpm.core.view;

import com.caldalor.bpm.bean.pro.Author;

public interface IGetAuthorView {
    void showAuthor(Author author);
    void showAuthorError(String message);
}
