// Stand-in for the runtime library's slider component: a JSlider whose value the slider element reads as a number.
package org.colos.ejs.library.control.swing;

import javax.swing.JSlider;

public class JSliderDouble extends JSlider {
}
