/*
 * Drives each control of the simulation's window the way a user would, and checks what the model
 * and the other controls do in response. Before each test, Fixture.start builds a fresh, playing
 * model. After each test, Fixture.closeAll pauses it and disposes its windows. Every step that
 * touches Swing or model state runs on the event thread through edt, so timer ticks cannot
 * interleave with the checks. Sliders are pressed with synthetic mouse events, and text fields are
 * filled and then fired with an action event, so the view's own listeners do the work.
 */
package users.cordoba.palop.qm_schrodinger2d_pkg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Locale;

import javax.swing.ImageIcon;
import javax.swing.JTextField;
import javax.swing.plaf.basic.BasicSliderUI;

import org.colos.ejs.library.control.swing.JSliderDouble;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.opensourcephysics.displayejs.InteractiveElement;

/** Each control of the window, driven as a user does, on the event thread. */
public class ControlsTest {
  private qm_schrodinger2d model;
  private qm_schrodinger2dView view;

  @Before
  public void start() throws Exception {
    model = Fixture.start();
    view = model._view;
  }

  @After
  public void close() throws Exception {
    Fixture.closeAll();
  }

  /**
   * Adapts a Runnable to Fixture.edt, which waits for the task. An assertion that fails inside the
   * task comes back out of Future.get and fails the test.
   */
  private void edt(Runnable task) throws Exception {
    Fixture.edt(() -> {
      task.run();
      return null;
    });
  }

  /**
   * Builds a left-button event at component pixel (x, y) with a click count of one, and delivers
   * it synchronously through dispatchEvent.
   */
  private static void mouse(Component component, int id, int x, int y) {
    component.dispatchEvent(new MouseEvent(component, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
  }

  /** Presses the slider's knob, moves it to the value, and checks what the model does on the way. */
  private void slide(JSliderDouble slider, int value, Runnable whilePressed) throws Exception {
    edt(() -> {
      // Starts at the left edge and walks right until the UI maps x to at least the current value.
      // The press then lands on the knob instead of the track, where it would page the slider
      // rather than grab it.
      int x = 0, y = slider.getHeight() / 2;
      while (((BasicSliderUI) slider.getUI()).valueForXPosition(x) < slider.getValue()) x++; // on the knob
      mouse(slider, MouseEvent.MOUSE_PRESSED, x, y);
      // The test expects a press alone to pause the run; the release below must restart it.
      assertTrue(model._simulation.isPaused());
      slider.setValue(value);
      whilePressed.run();
      mouse(slider, MouseEvent.MOUSE_RELEASED, x, y);
      assertTrue(model._simulation.isPlaying());
    });
  }

  private static void type(JTextField field, String text) {
    field.setText(text);
    field.postActionEvent();
  }

  private static String imageOf(Component button) {
    return ((ImageIcon) ((javax.swing.JButton) button).getIcon()).getDescription();
  }

  @Test
  public void playPauseButtonPausesAndPlaysAndShowsTheOtherImage() throws Exception {
    // Waits for one timer frame, so the button has been redrawn with its playing-state icon before
    // the first check.
    Thread.sleep(200); // a frame shows the playing state
    edt(() -> {
      assertTrue(imageOf(view.playPauseButton).endsWith("pause.gif"));
      view.playPauseButton.doClick();
      assertTrue(model._simulation.isPaused());
      assertTrue(imageOf(view.playPauseButton).endsWith("play.gif"));
      view.playPauseButton.doClick();
      assertTrue(model._simulation.isPlaying());
      assertTrue(imageOf(view.playPauseButton).endsWith("pause.gif"));
    });
  }

  @Test
  public void stepButtonAdvancesOneFrameAndStaysPaused() throws Exception {
    edt(() -> {
      model._pause();
      int frame = model.tiempo;
      // The outer clone is shallow and would share its rows with f0r. Row 25 is copied as well, so
      // an in-place update of f0r[25][50] still shows up as a difference.
      double[][] before = model.f0r.clone();
      before[25] = before[25].clone();
      view.stepButton.doClick();
      assertEquals(frame + 1, model.tiempo);
      assertTrue(model.f0r[25][50] != before[25][50]);
      assertTrue(model._simulation.isPaused());
    });
  }

  @Test
  public void resetTimeButtonRebuildsPacketAndWallFromTheCurrentValuesAndPlays() throws Exception {
    edt(() -> {
      model._pause();
      for (int i = 0; i < 5; i++) view.stepButton.doClick();
      // Width 42 narrows the opening. Before the reset, cell [50][57] still lies inside the
      // opening of width 60; afterwards it must be wall (1.5) while [50][56] stays open.
      type(view.slitWidthValue, "42");
      assertEquals(0, model.Vr[50][57], 0); // typing alone does not rebuild the wall: the old opening stays
      view.resetTimeButton.doClick();
      assertEquals(0, model.tiempo);
      assertEquals(1.5, model.Vr[50][57], 0);
      assertEquals(0, model.Vr[50][56], 0);
      // Row 25 is where the packet starts, as StartTest also checks for a fresh run.
      assertEquals(25, Fixture.peak(model.f0m)[0]);
      assertTrue(model._simulation.isPlaying());
    });
  }

  @Test
  public void resetButtonRestoresTheFirstValuesAndPlays() throws Exception {
    edt(() -> {
      // Changes one control of each kind and takes a step, so the reset has a checkbox, three
      // typed fields and a nonzero frame to put back.
      view.angle_boolean.doClick();
      type(view.slitWidthValue, "30");
      type(view.obstacleWidthValue, "12");
      type(view.InitialYPositionValue, "40");
      view.stepButton.doClick();
      view.resetButton.doClick();
      assertEquals(60, model.ancho_medible);
      assertEquals(30, model.central_medible);
      assertEquals(50, model.y0, 0);
      assertFalse(model.verangulo);
      assertFalse(view.angle_boolean.isSelected());
      assertEquals("60.0", view.slitWidthValue.getText());
      assertEquals(60, view.slitWidthSlider.getValue());
      assertEquals(0, model.tiempo);
      assertTrue(model._simulation.isPlaying());
    });
  }

  @Test
  public void angleCheckBoxShowsAndHidesTheProtractor() throws Exception {
    // Every part of the protractor is an InteractiveElement, whose visible flag must follow the
    // checkbox in both directions.
    Object[] protractor = { view.protractorTool1, view.protractorTool2, view.protractorTool, view.angleValue, view.degree };
    edt(() -> {
      for (Object part : protractor) assertFalse(((InteractiveElement) part).visible);
      view.angle_boolean.doClick();
      assertTrue(model.verangulo);
      for (Object part : protractor) assertTrue(((InteractiveElement) part).visible);
      view.angle_boolean.doClick();
      assertFalse(model.verangulo);
      for (Object part : protractor) assertFalse(((InteractiveElement) part).visible);
    });
  }

  @Test
  public void draggingTheProtractorHandleMovesItAlongItsArcWithinZeroToNinetyDegrees() throws Exception {
    edt(() -> {
      model._pause();
      view.angle_boolean.doClick();
      // Converts the handle's world position into panel pixels, so the press lands on the handle
      // itself.
      int x = view.DrawingPanel32.xToPix(view.protractorTool.x), y = view.DrawingPanel32.yToPix(view.protractorTool.y);
      mouse(view.DrawingPanel32, MouseEvent.MOUSE_PRESSED, x, y);
      mouse(view.DrawingPanel32, MouseEvent.MOUSE_DRAGGED, x, view.DrawingPanel32.yToPix(2.15));
      assertEquals(2.15, model.anguloy, 0.01);
      assertEquals(30, Double.parseDouble(view.angleValue.text), 0.05);
      // The handle must lie on a circle of radius 1.3 around x 1.62. Height 2.15 is 0.65 above the
      // 0-degree height 1.5, and 0.65 / 1.3 = 0.5, the sine of the 30 degrees checked above.
      assertEquals(1.62 + Math.sqrt(1.3 * 1.3 - 0.65 * 0.65), view.protractorTool.x, 0.02);
      // Pixel row 0 is far above the arc, so the height clamps to its top, 2.8, which reads as 90
      // degrees with the handle at x 1.62. Row 299 below clamps to the bottom, 1.5, which reads as
      // 0 degrees.
      mouse(view.DrawingPanel32, MouseEvent.MOUSE_DRAGGED, x, 0);
      assertEquals(2.8, model.anguloy, 0);
      assertEquals("90.0", view.angleValue.text);
      assertEquals(1.62, view.protractorTool.x, 1e-6);
      mouse(view.DrawingPanel32, MouseEvent.MOUSE_DRAGGED, x, 299);
      assertEquals(1.5, model.anguloy, 0);
      assertEquals("0.0", view.angleValue.text);
      mouse(view.DrawingPanel32, MouseEvent.MOUSE_RELEASED, x, 299);
    });
  }

  @Test
  public void slitWidthSliderPausesRoundsRebuildsAndPlaysAndItsFieldFollows() throws Exception {
    // One step first, so the check of tiempo 0 during the drag proves that the drag restarted the
    // run.
    edt(() -> view.stepButton.doClick());
    slide(view.slitWidthSlider, 45, () -> {
      // Slider value 45 is rounded down to a multiple of six: 45 / 6 = 7 in whole numbers, and 7 ×
      // 6 = 42.
      assertEquals(42, model.ancho_medible);
      assertEquals(0, model.tiempo);
      assertEquals(25, Fixture.peak(model.f0m)[0]);
      assertEquals(0, model.Vr[50][56], 0);
      assertEquals(1.5, model.Vr[50][57], 0);
      // The upper obstacle's y is expected to move by half the new width, 42 / 2 = 21.
      assertEquals(model.scale * (150 + 21), view.obstacleUP.y, 1e-9);
      assertEquals("42.0", view.slitWidthValue.getText());
    });
    edt(() -> {
      type(view.slitWidthValue, "90");
      assertEquals(90, model.ancho_medible);
      assertEquals(90, view.slitWidthSlider.getValue());
      // Text that is not a number leaves the width at 90 and puts the last valid value back in the
      // field.
      type(view.slitWidthValue, "wide");
      assertEquals(90, model.ancho_medible);
      assertEquals("90.0", view.slitWidthValue.getText());
    });
  }

  @Test
  public void numberFieldsShowTheDotThatTheyReadUnderACommaLocale() throws Exception {
    Locale locale = Locale.getDefault();
    // Starts a second model under a comma-decimal default locale. The old locale is restored at
    // once, so later tests and formatting are unaffected. closeAll closes both models, because
    // each start is recorded.
    Locale.setDefault(Locale.GERMANY);
    try {
      model = Fixture.start();
    } finally {
      Locale.setDefault(locale);
    }
    JTextField field = model._view.slitWidthValue;
    edt(() -> {
      assertEquals("60.0", field.getText());
      type(field, "90.0");
      assertEquals(90, model.ancho_medible);
      assertEquals("90.0", field.getText());
    });
  }

  @Test
  public void obstacleSliderAtZeroHidesTheCentralObstacleAndOpensTheMiddle() throws Exception {
    slide(view.obstacleSlider, 5, () -> {
      assertEquals(0, model.central_medible);
      assertFalse(model.showCenter);
      assertFalse(view.obstacleCenter.visible);
      // With the obstacle width at 0, no cell of row 52 between columns 41 and 59 may hold wall.
      for (int j = 41; j < 60; j++) assertEquals(0, model.Vr[52][j], 0);
      assertEquals("0.0", view.obstacleWidthValue.getText());
    });
    edt(() -> {
      type(view.obstacleWidthValue, "36");
      assertEquals(36, view.obstacleSlider.getValue());
      assertTrue(view.obstacleCenter.visible);
    });
  }

  @Test
  public void positionSliderAndFieldStartThePacketAgainAtTheNewY() throws Exception {
    slide(view.positionSlider, 40, () -> {
      assertEquals(40, model.y0, 0);
      assertEquals(25, Fixture.peak(model.f0m)[0]);
      assertEquals(40, Fixture.peak(model.f0m)[1]);
      assertEquals("40.0", view.InitialYPositionValue.getText());
    });
    edt(() -> {
      type(view.InitialYPositionValue, "62.5");
      assertEquals(62.5, model.y0, 0);
      // The slider holds whole numbers, so 62.5 in the field shows as 63 on the slider.
      assertEquals(63, view.positionSlider.getValue());
    });
  }

  @Test
  public void setPageEnabledSwitchesTheEvolutionAndWarnsOfAnUnknownPage() throws Exception {
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    edt(() -> {
      model._pause();
      model._setPageEnabled("Evolution Page", false);
      double[][] before = model.f0r;
      double value = before[25][50];
      view.stepButton.doClick();
      assertSame(before, model.f0r);
      assertEquals(value, model.f0r[25][50], 0);
      assertEquals(0, model.tiempo);
      // Captures standard output only around the call with an unknown page name. It is restored in
      // finally, so a failure cannot leave System.out redirected for other tests.
      System.setOut(new PrintStream(printed, true));
      try {
        model._setPageEnabled("Evolution", true);
      } finally {
        System.setOut(out);
      }
      // The misspelled name enabled nothing, so a step still leaves tiempo at 0. Only the exact
      // name "Evolution Page" brings stepping back.
      view.stepButton.doClick();
      assertEquals(0, model.tiempo);
      model._setPageEnabled("Evolution Page", true);
      view.stepButton.doClick();
      assertEquals(1, model.tiempo);
    });
    assertEquals("_setPageEnabled() warning. Page not found: Evolution", printed.toString().trim());
  }

  @Test
  public void slidersRoundWidthsDownToMultiplesOfSix() throws Exception {
    edt(() -> {
      model._pause();
      // Each pair is an input and its expected result after rounding down to a multiple of six,
      // for example 250 → 41 × 6 = 246 and 5 → 0. A value already on a multiple, 60, stays as it
      // is.
      int[][] cases = { { 59, 54 }, { 60, 60 }, { 5, 0 }, { 250, 246 } };
      for (int[] c : cases) {
        model.ancho_medible = c[0];
        model._method_for_slitWidthSlider_dragaction();
        assertEquals(c[1], model.ancho_medible);
        model.central_medible = c[0];
        model._method_for_obstacleSlider_dragaction();
        assertEquals(c[1], model.central_medible);
      }
    });
  }

  @Test
  public void protractorDragClampsItsHeightToTheArc() throws Exception {
    // Heights above 2.8 and below 1.5 are clamped to those limits; 2.0, which lies inside the
    // range, must come back unchanged.
    double[][] cases = { { 3.0, 2.8 }, { 1.0, 1.5 }, { 2.0, 2.0 } };
    for (double[] c : cases) {
      model.anguloy = c[0];
      model._method_for_protractorTool_dragaction();
      assertEquals(c[1], model.anguloy, 0);
    }
  }

  @Test
  public void playAndStepAreDisabledFromFrame150AndTheRunPausesAfterFrame151() throws Exception {
    edt(() -> {
      // Starts one frame before the limit. _stepModel is called directly, so the timer is not
      // involved, and the run's playing state comes from the fixture's start.
      model.tiempo = 149;
      assertTrue(model._method_for_playPauseButton_enabled());
      assertTrue(model._method_for_stepButton_enabled());
      model._stepModel();
      assertEquals(150, model.tiempo);
      assertTrue(model._simulation.isPlaying());
      assertFalse(model._method_for_playPauseButton_enabled());
      assertFalse(model._method_for_stepButton_enabled());
      // The step past frame 150 is expected to pause the simulation and set the model's pausa
      // flag.
      model._stepModel();
      assertTrue(model._simulation.isPaused());
      assertTrue(model.pausa);
    });
  }
}
