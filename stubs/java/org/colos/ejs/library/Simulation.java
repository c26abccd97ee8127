// Stand-in for the runtime library's simulation: runs the model on a Swing timer and keeps its view up to date.
package org.colos.ejs.library;

import java.awt.event.ActionEvent;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.Timer;

import org.colos.ejs.library.utils.TranslatorUtil;
import org.colos.ejs.library.utils.VideoUtil;
import org.opensourcephysics.tools.ResourceLoader;

public class Simulation {
  private static String pathToLibrary;
  protected TranslatorUtil translatorUtil;
  protected VideoUtil videoUtil;
  private boolean underEjs, autoplay;
  private URL codebase;
  private Model model;
  private View view;
  private int stepsPerDisplay = 1;
  private final Timer timer = new Timer(40, e -> step(false));
  private final List<Action> descriptionPages = new ArrayList<>();

  public static void setPathToLibrary(String _path) { pathToLibrary = _path; }

  public void setUnderEjs(boolean _underEjs) { underEjs = _underEjs; }

  public void setCodebase(URL _codebase) { codebase = _codebase; }

  public void setModel(Model _model) { model = _model; }

  public Model getModel() { return model; }

  public void setView(View _view) {
    view = _view;
    setViewLocale();
  }

  public View getView() { return view; }

  /** Sets the locale texts of the view's elements; the subclass adds its own. */
  protected void setViewLocale() {
  }

  public void setFPS(int _fps) {
    timer.setDelay(1000 / _fps);
    timer.setInitialDelay(1000 / _fps);
  }

  public void setStepsPerDisplay(int _steps) { stepsPerDisplay = _steps; }

  /** Only sets the flag that reset() reads. */
  public void setAutoplay(boolean _autoplay) { autoplay = _autoplay; }

  public void play() { timer.start(); }

  public void pause() { timer.stop(); }

  public boolean isPlaying() { return timer.isRunning(); }

  public boolean isPaused() { return !isPlaying(); }

  /** Pauses and advances one display step. */
  public void step() { step(true); }

  private void step(boolean _pause) {
    if (_pause) pause();
    for (int i = 0; i < stepsPerDisplay; i++) {
      model._stepModel();
      model._updateModel();
    }
    view.update();
  }

  public void initialize() {
    model._initializeModel();
    model._updateModel();
    view.update();
  }

  public void reset() {
    pause();
    model._resetModel();
    model._resetSolvers();
    model._initializeModel();
    model._updateModel();
    view.reset();
    view.update();
    if (autoplay) play();
  }

  /** Copies a variable that the user changed on the view into the model. */
  public void apply(String _variable) { view.read(_variable); }

  public void updateAfterModelAction() {
    model._updateModel();
    view.update();
  }

  /** The options are read by the model's main; nothing more to do here. */
  public void processArguments(String[] _args) {
  }

  /** No window emerges from a page here. */
  public void initEmersion() {
  }

  /** Keeps an HTML page of the class path for the view's menu, shown in a window of the given size. */
  public void addDescriptionPage(String _name, String _path, int _width, int _height) {
    descriptionPages.add(new AbstractAction(_name) {
      public void actionPerformed(ActionEvent _event) {
        try {
          JEditorPane page = new JEditorPane(ResourceLoader.getResource(_path));
          page.setEditable(false);
          JFrame frame = new JFrame(_name);
          frame.add(new JScrollPane(page));
          frame.setSize(_width, _height);
          frame.setVisible(true);
        } catch (IOException exc) {
          exc.printStackTrace();
        }
      }
    });
  }

  public List<Action> getDescriptionPages() { return descriptionPages; }
}
