package org.lanrebex.circuit.emulator.tool.util;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;

import com.amrdeveloper.codeview.CodeView;
import android.view.View;

import navigation.NavItemSelectedListener;

import androidx.core.content.res.ResourcesCompat;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.regex.Pattern;

import org.lanrebex.circuit.emulator.tool.R;

import kotlin.Metadata;

import app.action.ActionClickListener;

import kotlin.jvm.internal.Intrinsics;

import layoutbinding.ActivityCodeEditorBinding;

import view.context.LanguageManager;
import language.LanguagePatterns;
import language.Language;
import language.Theme;

import constants.CommentManager;

import adapter.CodeSnippetAdapter;

import app.editor.CursorPositionAnnouncer;

import code.KeywordCode;
import code.SnippetCode;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

@Metadata(
   d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\u0018\u00002\u00020\u0001B\u0007\u00a2\u0006\u0004\b\u0002\u0010\u0003\u00a8\u0006\u0004",
   d2 = {"Lorg/lanrebex/circuit/emulator/tool/util/CodeEditorActivity;", "Lh/e;", "<init>", "()V", "code_editor_release"},
   k = 1,
   mv = {1, 9, 0}
)
public final class CodeEditorActivity extends AppCompatActivity {

   public final Language language;

   public final Theme theme;

   public ActivityCodeEditorBinding binding;
   public LanguageManager languageManager;
   public CommentManager commentManager;
   public static final int DEFAULT_INDEX;

   static {
      DEFAULT_INDEX = 0;
   }

   public CodeEditorActivity() {
      this.language = Language.JAVA_SCRIPT;
      this.theme = Theme.MONOKAI;
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      ViewDataBinding viewDataBinding = DataBindingUtil.setContentView(this, R.layout.a4);
      Intrinsics.checkNotNullExpressionValue(viewDataBinding, "setContentView(...)");
      this.binding = (ActivityCodeEditorBinding)viewDataBinding;
      Typeface typeface = ResourcesCompat.getFont(this, R.font.jetbrains_mono_medium);
      ActivityCodeEditorBinding currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      } else {
         currentBinding.codeView.setTypeface(typeface);
         currentBinding = this.binding;
         if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         } else {
            currentBinding.codeView.setTextSize(14.0F);
            currentBinding = this.binding;
            if (currentBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            } else {
               currentBinding.codeView.setEnableLineNumber(true);
               currentBinding = this.binding;
               if (currentBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               } else {
                  currentBinding.codeView.setLineNumberTextColor(-7829368);
                  currentBinding = this.binding;
                  if (currentBinding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     throw null;
                  } else {
                     currentBinding.codeView.setLineNumberTextSize(26.0F);
                     currentBinding = this.binding;
                     if (currentBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                     } else {
                        currentBinding.codeView.setEnableHighlightCurrentLine(true);
                        currentBinding = this.binding;
                        if (currentBinding == null) {
                           Intrinsics.throwUninitializedPropertyAccessException("binding");
                           throw null;
                        } else {
                           currentBinding.codeView.setHighlightCurrentLineColor(-7829368);
                           currentBinding = this.binding;
                           if (currentBinding == null) {
                              Intrinsics.throwUninitializedPropertyAccessException("binding");
                              throw null;
                           } else {
                              currentBinding.codeView.setTabLength(4);
                              currentBinding = this.binding;
                              if (currentBinding == null) {
                                 Intrinsics.throwUninitializedPropertyAccessException("binding");
                                 throw null;
                              } else {
                                 currentBinding.codeView.setEnableAutoIndentation(true);
                                 currentBinding = this.binding;
                                 if (currentBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                 } else {
                                    CodeView codeView = currentBinding.codeView;
                                    this.languageManager = new LanguageManager(this, codeView);
                                    switch(this.theme.ordinal()) {
                                    case 0:
                                       switch(this.language.ordinal()) {
                                       case 0:
                                          // Reading a pattern makes sure the pattern holder is initialised.
                                          Pattern keywords = LanguagePatterns.PATTERN_KEYWORDS;
                                          codeView.resetSyntaxPatternList();
                                          codeView.resetHighlighter();
                                          Resources resources = this.getResources();
                                          codeView.setBackgroundColor(resources.getColor(R.color.mo));
                                          codeView.addSyntaxPattern(LanguagePatterns.PATTERN_HEX, resources.getColor(R.color.mt));
                                          int color = resources.getColor(R.color.mp);
                                          codeView.addSyntaxPattern(LanguagePatterns.PATTERN_CHAR, color);
                                          color = resources.getColor(R.color.mr);
                                          codeView.addSyntaxPattern(LanguagePatterns.PATTERN_STRING, color);
                                          codeView.addSyntaxPattern(LanguagePatterns.PATTERN_NUMBERS, resources.getColor(R.color.mt));
                                          codeView.addSyntaxPattern(LanguagePatterns.PATTERN_KEYWORDS, resources.getColor(R.color.ms));
                                          codeView.addSyntaxPattern(LanguagePatterns.PATTERN_BUILTINS, resources.getColor(R.color.mv));
                                          codeView.addSyntaxPattern(LanguagePatterns.PATTERN_SINGLE_LINE_COMMENT, resources.getColor(R.color.mq));
                                          codeView.addSyntaxPattern(LanguagePatterns.PATTERN_MULTI_LINE_COMMENT, resources.getColor(R.color.mq));
                                          codeView.addSyntaxPattern(LanguagePatterns.PATTERN_ANNOTATION, resources.getColor(R.color.ms));
                                          color = resources.getColor(R.color.mu);
                                          codeView.addSyntaxPattern(LanguagePatterns.PATTERN_ATTRIBUTE, color);
                                          codeView.addSyntaxPattern(LanguagePatterns.PATTERN_GENERIC, resources.getColor(R.color.ms));
                                          codeView.addSyntaxPattern(LanguagePatterns.PATTERN_OPERATION, resources.getColor(R.color.ms));
                                          codeView.setTextColor(resources.getColor(R.color.mv));
                                          color = resources.getColor(R.color.cv);
                                          codeView.addSyntaxPattern(LanguagePatterns.PATTERN_TODO_COMMENT, color);
                                          codeView.reHighlightSyntax();
                                       default:
                                       }
                                    default:
                                       HashMap<Character, Character> pairCompleteMap = new HashMap<>();
                                       pairCompleteMap.put('{', '}');
                                       pairCompleteMap.put('[', ']');
                                       pairCompleteMap.put('(', ')');
                                       pairCompleteMap.put('<', '>');
                                       Character quote = '"';
                                       pairCompleteMap.put(quote, quote);
                                       quote = '\'';
                                       pairCompleteMap.put(quote, quote);
                                       currentBinding = this.binding;
                                       if (currentBinding == null) {
                                          Intrinsics.throwUninitializedPropertyAccessException("binding");
                                          throw null;
                                       } else {
                                          currentBinding.codeView.setPairCompleteMap(pairCompleteMap);
                                          currentBinding = this.binding;
                                          if (currentBinding == null) {
                                             Intrinsics.throwUninitializedPropertyAccessException("binding");
                                             throw null;
                                          } else {
                                             codeView = currentBinding.codeView;
                                             codeView.enablePairComplete(true);
                                             codeView.enablePairCompleteCenterCursor(true);
                                             if (this.languageManager == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("languageManager");
                                                throw null;
                                             } else {
                                                HashSet<Character> indentationStarts;
                                                if (this.language.ordinal() != 0) {
                                                   indentationStarts = new HashSet<>();
                                                } else {
                                                   Pattern keywords = LanguagePatterns.PATTERN_KEYWORDS;
                                                   indentationStarts = new HashSet<>();
                                                   indentationStarts.add('{');
                                                }
                                                codeView.setIndentationStarts(indentationStarts);
                                                currentBinding = this.binding;
                                                if (currentBinding == null) {
                                                   Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                   throw null;
                                                } else if (this.languageManager == null) {
                                                   Intrinsics.throwUninitializedPropertyAccessException("languageManager");
                                                   throw null;
                                                } else {
                                                   HashSet<Character> indentationEnds;
                                                   if (this.language.ordinal() != 0) {
                                                      indentationEnds = new HashSet<>();
                                                   } else {
                                                      Pattern keywords = LanguagePatterns.PATTERN_KEYWORDS;
                                                      indentationEnds = new HashSet<>();
                                                      indentationEnds.add('}');
                                                   }
                                                   currentBinding.codeView.setIndentationEnds(indentationEnds);
                                                   currentBinding = this.binding;
                                                   if (currentBinding == null) {
                                                      Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                      throw null;
                                                   } else {
                                                      CommentManager newCommentManager = new CommentManager();
                                                      currentBinding.codeView.getText();
                                                      this.commentManager = newCommentManager;
                                                      if (this.languageManager == null) {
                                                         Intrinsics.throwUninitializedPropertyAccessException("languageManager");
                                                         throw null;
                                                      } else {
                                                         if (this.language.ordinal() == 0) {
                                                            Pattern keywords = LanguagePatterns.PATTERN_KEYWORDS;
                                                         }

                                                         if (this.commentManager == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("commentManager");
                                                            throw null;
                                                         } else if (this.languageManager == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("languageManager");
                                                            throw null;
                                                         } else {
                                                            if (this.language.ordinal() == 0) {
                                                               Pattern keywords = LanguagePatterns.PATTERN_KEYWORDS;
                                                            }

                                                            int[] extraSnippets = this.getIntent().getIntArrayExtra("extra_snippets");
                                                            int[] snippetIds = extraSnippets;
                                                            if (extraSnippets == null) {
                                                               snippetIds = new int[0];
                                                            }

                                                            LanguageManager manager = this.languageManager;
                                                            if (manager == null) {
                                                               Intrinsics.throwUninitializedPropertyAccessException("languageManager");
                                                               throw null;
                                                            } else {
                                                               ArrayList completions;
                                                               if (this.language.ordinal() != 0) {
                                                                  completions = new ArrayList();
                                                               } else {
                                                                  Pattern keywords = LanguagePatterns.PATTERN_KEYWORDS;
                                                                  completions = new ArrayList();
                                                                  for (String keyword : manager.context.getResources().getStringArray(R.array.e)) {
                                                                     completions.add(new KeywordCode(keyword));
                                                                  }
                                                               }
                                                               ArrayList snippets = new ArrayList();
                                                               int index = 0;

                                                               for(int count = snippetIds.length; index < count; ++index) {
                                                                  int arrayId = snippetIds[index];
                                                                  String[] entries = this.getResources().getStringArray(arrayId);
                                                                  Intrinsics.checkNotNullExpressionValue(entries, "getStringArray(...)");
                                                                  ArrayList items = new ArrayList(entries.length);
                                                                  int entryCount = entries.length;

                                                                  for(int entryIndex = 0; entryIndex < entryCount; ++entryIndex) {
                                                                     String entry = entries[entryIndex];
                                                                     String prefix = entry;
                                                                     items.add(new SnippetCode(entry, prefix));
                                                                  }

                                                                  snippets.addAll(items);
                                                               }

                                                               completions.addAll(snippets);
                                                               CodeSnippetAdapter adapter = new CodeSnippetAdapter(this, completions);
                                                               currentBinding = this.binding;
                                                               if (currentBinding == null) {
                                                                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                  throw null;
                                                               } else {
                                                                  currentBinding.codeView.setAdapter(adapter);
                                                                  currentBinding = this.binding;
                                                                  if (currentBinding == null) {
                                                                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                     throw null;
                                                                  } else {
                                                                     String text = this.getString(R.string.y9, 0, 0);
                                                                     currentBinding.statusText.setText(text);
                                                                     currentBinding = this.binding;
                                                                     if (currentBinding == null) {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                     } else {
                                                                        CursorPositionAnnouncer autoCompleteProvider = new CursorPositionAnnouncer(currentBinding.codeView);
                                                                        autoCompleteProvider.listener = new NavItemSelectedListener(21, this);
                                                                        if (this.getIntent().hasExtra("extra_input_code")) {
                                                                           currentBinding = this.binding;
                                                                           if (currentBinding == null) {
                                                                              Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                              throw null;
                                                                           }

                                                                           String inputCode = this.getIntent().getStringExtra("extra_input_code");
                                                                           currentBinding.codeView.setText(inputCode);
                                                                        }

                                                                        currentBinding = this.binding;
                                                                        if (currentBinding == null) {
                                                                           Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                           throw null;
                                                                        } else {
                                                                           View.OnClickListener backClickListener = view -> finish();
                                                                           currentBinding.backButton.setOnClickListener(backClickListener);
                                                                           currentBinding = this.binding;
                                                                           if (currentBinding == null) {
                                                                              Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                              throw null;
                                                                           } else {
                                                                              ActionClickListener doneClickListener = new ActionClickListener(6, this);
                                                                              currentBinding.doneButton.setOnClickListener(doneClickListener);
                                                                              currentBinding = this.binding;
                                                                              if (currentBinding == null) {
                                                                                 Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                 throw null;
                                                                              } else {
                                                                                 int dropDownWidth = (int)TypedValue.applyDimension(1, 200.0F, Resources.getSystem().getDisplayMetrics());
                                                                                 currentBinding.codeView.setDropDownWidth(dropDownWidth);
                                                                              }
                                                                           }
                                                                        }
                                                                     }
                                                                  }
                                                               }
                                                            }
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
   }
}
